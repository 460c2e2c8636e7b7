package app.model.layout

import puzzle.cube.notation.Turn

class RightEdgeSlice(count: Int) : EdgeSlice(BeltadexAxis.Right(true),count) {
    override val code: Int
        get() =throw Exception("not support")

    override val symbol: String
        get() = ""

    override fun inverse(): Turn {
        return RightEdgeSlice( -count)
    }

    /**
     * Cycles Up center 2, Right center 1 and Down center 1. Unmatched coordinates are dropped,
     * which shortens the cycle.
     */
    override fun getCenterCycles(model: BeltadexModel): List<List<Center>> {
        val centers : List<Center> = model.centers
        return listOf(
            listOf(
                centerCoordinate(Surface.UpSurface, 2),
                centerCoordinate(Surface.RightSurface, 1),
                centerCoordinate(Surface.DownSurface, 1)
            ).mapNotNull {
                centers.find { center -> center.coordinate == it }
            }
        )
    }


    /**
     * Cycles the Up-Right, Down-Right and Up-Down edges in that order; edges missing from
     * model are skipped.
     */
    override fun getEdgeCycles(model: BeltadexModel): List<List<EdgePiece>> {
        val edges: List<EdgePiece> = model.edges
        return listOf(
            listOf(
                edgeCoordinate(Surface.UpSurface, Surface.RightSurface),
                edgeCoordinate(Surface.DownSurface, Surface.RightSurface),
                edgeCoordinate(Surface.UpSurface, Surface.DownSurface)
            ).mapNotNull {
                edges.find {
                    edge -> edge.coordinate == it
                }
            }
        )
    }
}

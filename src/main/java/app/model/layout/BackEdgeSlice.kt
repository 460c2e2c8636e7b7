package app.model.layout

import puzzle.cube.notation.Turn

class BackEdgeSlice(count: Int) : EdgeSlice(BeltadexAxis.Back(true), count) {
    override val code: Int
        get() = throw Exception("not support")

    override val symbol: String
        get() = ""

    override fun inverse(): Turn {
        return BackEdgeSlice(-count)
    }

    /**
     * Cycles Left center 1, Down center 2 and Right center 2. A coordinate with no matching center
     * is dropped, so the cycle can come back shorter.
     */
    override fun getCenterCycles(model: BeltadexModel): List<List<Center>> {
        val centers : List<Center> = model.centers
        return listOf(
           listOf(
                centerCoordinate(Surface.LeftSurface, 1),
                centerCoordinate(Surface.DownSurface, 2),
                centerCoordinate(Surface.RightSurface, 2)
            ).mapNotNull {
                centers.find { center -> center.coordinate == it }
            }
        )
    }

    /**
     * Cycles the Left-Right, Left-Down and Down-Right edges in that order; any edge not found in model
     * is skipped.
     */
    override fun getEdgeCycles(model: BeltadexModel): List<List<EdgePiece>> {
        val edges: List<EdgePiece> = model.edges
        return listOf(
            listOf(
                edgeCoordinate(Surface.LeftSurface, Surface.RightSurface),
                edgeCoordinate(Surface.LeftSurface, Surface.DownSurface),
                edgeCoordinate(Surface.DownSurface, Surface.RightSurface)
            ).mapNotNull {
                edges.find { edge -> edge.coordinate == it }
            }
        )
    }

}

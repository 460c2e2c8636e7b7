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
     * Cycles Up center 1, Right center 2 and Left center 2. A coordinate with no matching center
     * is dropped, so the cycle can come back shorter.
     */
    override fun getCenterCycles(model: BeltadexModel): List<List<Center>> {
        val centers : List<Center> = model.centers
        return listOf(
           listOf(
                centerCoordinate(Surface.UpSurface, 1),
                centerCoordinate(Surface.RightSurface, 2),
                centerCoordinate(Surface.LeftSurface, 2)
            ).mapNotNull {
                centers.find { center -> center.coordinate == it }
            }
        )
    }

    /**
     * Cycles the Up-Left, Up-Right and Left-Right edges in that order; any edge not found in model
     * is skipped.
     */
    override fun getEdgeCycles(model: BeltadexModel): List<List<EdgePiece>> {
        val edges: List<EdgePiece> = model.edges
        return listOf(
            listOf(
                edgeCoordinate(Surface.UpSurface, Surface.LeftSurface),
                edgeCoordinate(Surface.UpSurface, Surface.RightSurface),
                edgeCoordinate(Surface.LeftSurface, Surface.RightSurface)
            ).mapNotNull {
                edges.find { edge -> edge.coordinate == it }
            }
        )
    }

}

/*
 * Edge slice on the up axis that moves pieces around the up, left and right surfaces: one cycle of
 * three centers and one cycle of three edges. Each getter builds coordinates in cycle order, finds
 * the model piece with an equal coordinate and drops those not found, so a cycle can come back
 * shorter than three.
 */
package app.model.layout

import puzzle.cube.notation.Turn
import app.model.layout.Surface.LeftSurface
import app.model.layout.Surface.RightSurface
import app.model.layout.Surface.UpSurface

class NoMove(count: Int) : EdgeSlice(BeltadexAxis.Up(true), count) {


    /**
     * Has no numeric code; reading this property throws.
     */
    override val code: Int
        get() = throw java.lang.Exception("not support")

    /**
     * Inverse is a NoMove with the count negated.
     */
    override fun inverse(): Turn =
        NoMove(-count)


    override fun getCenterCycles(model: BeltadexModel): List<List<Center>> {
        val centers = model.centers
        // List order left, right, up gives the cycle order for index-0 centers.
        return listOf(
            centerOf(LeftSurface, 0),
            centerOf(RightSurface, 0),
            centerOf(UpSurface, 0)
        ).mapNotNull { coordinate ->
            centers.find { it.coordinate == coordinate }
        }.let { listOf(it) }
    }

    override fun getEdgeCycles(model: BeltadexModel): List<List<EdgePiece>> {
        val edges = model.edges
        // Edges are cycled in the order up-left, left-right, up-right.
        return listOf(
            edgeOf(UpSurface, LeftSurface),
            edgeOf(LeftSurface, RightSurface),
            edgeOf(UpSurface, RightSurface)
        ).mapNotNull { coordinate ->
            edges.find { it.coordinate == coordinate }
        }.let { listOf(it) }
    }

    override val symbol: String
        get() = ""
}

/*
 * Defines the R layer move on the Right axis, with code 314 and symbol R. Centers go through
 * LayoutStageR and edges through RightEdgeSlice with count, and corners go through LwLayoutGroup
 * with -count; inverse negates count.
 */
package app.model.layout

import puzzle.cube.notation.Turn

class RightLayerRotation(count: Int) : NamedMove(BeltadexAxis.Right(true), count) {
    override val code: Int
        get() = 314

    override val symbol: String
        get() = "R"

    override fun centerSlices(model: BeltadexModel): List<CenterSlice> = listOf(
        LayoutStageR(count)
    )

    override fun edgeSlices(model: BeltadexModel): List<EdgeSlice> = listOf(
        RightEdgeSlice(count)
    )

    override fun cornerSlices(model: BeltadexModel): List<CornerSlice> = listOf(
        LwLayoutGroup(-count)
    )

    override fun inverse(): Turn {
        return RightLayerRotation(-count)
    }
}

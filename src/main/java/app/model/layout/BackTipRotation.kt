/*
 * Turns the same centers and edges as BackLayerRotation, through LayoutStageB and BackEdgeSlice,
 * but lists no corner slices. Its code is 303, and unlike BackLayerRotation it extends Move rather
 * than NamedMove.
 */
package app.model.layout

import puzzle.cube.notation.Turn

class BackTipRotation(count: Int) : Move(BeltadexAxis.Back(true), count) {
    override val code: Int
        get() = 303

    override val symbol: String
        get() = "B"

    override fun inverse(): Turn {
        return BackTipRotation(-count)
    }

    override fun centerSlices(model: BeltadexModel): List<CenterSlice> = listOf(
        LayoutStageB(count)
    )

    override fun edgeSlices(model: BeltadexModel): List<EdgeSlice> = listOf(
        BackEdgeSlice(count)
    )

    override fun cornerSlices(model: BeltadexModel): List<CornerSlice> = emptyList()
}

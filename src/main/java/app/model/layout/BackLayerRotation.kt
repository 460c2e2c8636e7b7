/*
 * Defines the B layer move on the Back axis, with code 315 and symbol B. It turns centers with
 * LayoutStageB and edges with BackEdgeSlice using count, and turns corners with FwLayoutGroup
 * using -count.
 */
package app.model.layout

import puzzle.cube.notation.Turn

class BackLayerRotation(count: Int) : NamedMove(BeltadexAxis.Back(true), count) {
    override val code: Int
        get() = 315

    override val symbol: String
        get() = "B"

    override fun centerSlices(model: BeltadexModel): List<CenterSlice> = listOf(
        LayoutStageB(count)
    )

    override fun edgeSlices(model: BeltadexModel): List<EdgeSlice> = listOf(
        BackEdgeSlice(count)
    )

    override fun cornerSlices(model: BeltadexModel): List<CornerSlice> = listOf(
        FwLayoutGroup(-count)
    )

    override fun inverse(): Turn {
        return BackLayerRotation(-count)
    }
}

/*
 * Defines the L layer move on the Left axis, with code 313 and symbol L. Centers go through
 * LayoutStageL2 and edges through UnsupportedLayoutGroup with count, and corners go through
 * WideRightMove with -count; inverse negates count.
 */
package app.model.layout

import puzzle.cube.notation.Turn

class LeftLayerRotation(count: Int) : NamedMove(BeltadexAxis.Left(true), count) {
    override val code: Int
        get() = 313

    override val symbol: String
        get() = "L"

    override fun centerSlices(model: BeltadexModel): List<CenterSlice> = listOf(
        LayoutStageL2(count)
    )

    override fun edgeSlices(model: BeltadexModel): List<EdgeSlice> = listOf(
        UnsupportedLayoutGroup(count)
    )

    override fun cornerSlices(model: BeltadexModel): List<CornerSlice> = listOf(
        WideRightMove(-count)
    )

    override fun inverse(): Turn {
        return LeftLayerRotation(-count)
    }
}

/*
 * Defines the U layer move on the Up axis, with code 312 and symbol U. Centers go through
 * LayoutStageU and edges through NoMove with count, and corners go through WideDownMove with
 * -count.
 */
package app.model.layout

import puzzle.cube.notation.Turn

class UpLayerRotation(count: Int) : NamedMove(BeltadexAxis.Up(true), count) {
    override val code: Int
        get() = 312

    override val symbol: String
        get() = "U"

    override fun centerSlices(model: BeltadexModel): List<CenterSlice> = listOf(
        LayoutStageU(count)
    )

    override fun edgeSlices(model: BeltadexModel): List<EdgeSlice> = listOf(
        NoMove(count)
    )

    override fun cornerSlices(model: BeltadexModel): List<CornerSlice> = listOf(
        WideDownMove(-count)
    )

    override fun inverse(): Turn {
        return UpLayerRotation(-count)
    }
}

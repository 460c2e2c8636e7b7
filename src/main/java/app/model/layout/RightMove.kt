/*
 * Describes the R turn as one center stage and one right edge slice, with no corner slice.
 */
package app.model.layout

import puzzle.cube.notation.Turn

class RightMove(count: Int) : Move(BeltadexAxis.Right(true), count) {

    /**
     * Inverse is another RightMove with negated count.
     */
    override fun inverse(): Turn =
        RightMove(-count)

    override val code: Int
        get() = 302


    /**
     * The count passes straight into the stage.
     */
    override fun getCenterSlices(model: BeltadexModel): List<CenterSlice> =
        listOf(LayoutStageR(count))

    override fun getEdgeSlices(model: BeltadexModel): List<EdgeSlice> =
        listOf(
            RightEdgeSlice(count)
        )

    override fun getCornerSlices(model: BeltadexModel): List<CornerSlice> = emptyList()

    override val symbol: String
        get() = "R"

}

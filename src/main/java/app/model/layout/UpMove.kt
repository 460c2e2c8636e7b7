/*
 * Describes the U turn as a center stage plus a NoMove edge slice, with no corner slice.
 */
package app.model.layout

import puzzle.cube.notation.Turn

class UpMove(count: Int) : Move(BeltadexAxis.Up(true), count) {

    /**
     * Inverse negates the count.
     */
    override fun inverse(): Turn =
        UpMove(-count)


    override fun getCenterSlices(model: BeltadexModel): List<CenterSlice> =
        listOf(LayoutStageU(count))

    /**
     * Edges move through NoMove, which cycles the up-left-right edges.
     */
    override fun getEdgeSlices(model: BeltadexModel): List<EdgeSlice> =
        listOf(NoMove(count))

    override fun getCornerSlices(model: BeltadexModel): List<CornerSlice> = emptyList()

    override val code: Int
        get() = 300

    override val symbol: String
        get() = "U"
}

/*
 * Defines the L move on the Left(true) axis as a set of slices: one edge slice, one center slice
 * built with the same dimension, and no corner slices.
 */
package app.model.layout

class LayoutStageL(dimension:Int) : Move(BeltadexAxis.Left(true) , dimension   )
{
    override fun inverse()                                                  = LayoutStageL(-dimension)
    override fun edgeSlices  (model:BeltadexModel) : List<EdgeSlice>   = listOf(UnsupportedLayoutGroup(dimension))
    override fun cornerSlices(model:BeltadexModel) : List<CornerSlice> = listOf()
	override val code    = 301
    override val symbol = "L"

    override fun centerSlices(model:BeltadexModel) : List<CenterSlice> = listOf(LayoutStageL2(dimension))
}

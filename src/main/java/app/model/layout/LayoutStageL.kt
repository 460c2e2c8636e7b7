package app.model.layout

/**
 * Made of one edge group and one center slice, both built with this dimension. It has no corner
 * slices.
 */
class LayoutStageL(dimension:Int) : LayoutStage(CaseSolution.Mirror(true) , dimension   )
{
    override fun inverse()                                                  = LayoutStageL(-dimension)
    override fun getEdgeSlices  (model:BeltadexModel) : List<EdgeSlice>   = listOf(UnsupportedLayoutGroup(dimension))
    override fun getCornerSlices(model:BeltadexModel) : List<CornerSlice> = listOf()
	override val code    = 301
    override val notation = "L"

    override fun getCenterSlices(model:BeltadexModel) : List<CenterSlice> = listOf(LayoutStageL2(dimension))
}

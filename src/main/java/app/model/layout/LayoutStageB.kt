/*
 * Defines the b center-slice step on the Back(true) axis, whose only corner cycle holds the
 * Left-Right-Down corner looked up in the model.
 */
package app.model.layout

class LayoutStageB(dimension:Int) : CenterSlice(BeltadexAxis.Back(true) , dimension   )
{
    override val symbol = "b"
	override val code    = 307

    override fun inverse() = LayoutStageB(-dimension)

    override fun getCornerCycles(model:BeltadexModel) : List<List<CornerPiece>> {
        val corners = model.corners
        // If no corner has this coordinate, the one cycle is an empty list.
        return listOf(listOf(Surface.cornerSet(Surface.LeftSurface , Surface.RightSurface , Surface.DownSurface) )
                  .mapNotNull{point -> corners.find { it.coordinate == point }})          as List<List<CornerPiece>>
    }
}

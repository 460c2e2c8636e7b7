/*
 * Defines the r center-slice step on the Right(true) axis, whose only corner cycle holds the
 * Up-Right-Down corner found in the model by coordinate.
 */
package app.model.layout

class LayoutStageR(dimension:Int) : CenterSlice(BeltadexAxis.Right(true) , dimension   )
{
    override val symbol = "r"
	override val code    = 306

    override fun inverse() = LayoutStageR(-dimension)

    override fun getCornerCycles(model:BeltadexModel) : List<List<CornerPiece>> {
        val corners = model.corners
        // A missing corner leaves this single cycle empty.
        return listOf(listOf(Surface.cornerSet(Surface.UpSurface , Surface.RightSurface  , Surface.DownSurface) )
                  .mapNotNull{point -> corners.find { it.coordinate == point }})            as List<List<CornerPiece>>
    }
}

/*
 * Defines the l center-slice step on the Left(true) axis, whose only corner cycle holds the
 * Up-Down-Left corner found in the model by coordinate.
 */
package app.model.layout

class LayoutStageL2(dimension:Int) : CenterSlice(BeltadexAxis.Left(true) , dimension   )
{
    override val symbol = "l"
	override val code    = 305

    override fun inverse() = LayoutStageL2(-dimension)

    override fun getCornerCycles(model:BeltadexModel) : List<List<CornerPiece>> {
        val corners = model.corners
        // A missing corner leaves this single cycle empty.
        return listOf(listOf(Surface.cornerSet(Surface.UpSurface , Surface.DownSurface , Surface.LeftSurface) )
                  .mapNotNull{point -> corners.find { it.coordinate == point }})            as List<List<CornerPiece>>
    }
}

/*
 * Defines the u center-slice step on the Up(true) axis, whose only corner cycle holds the
 * Left-Right-Up corner found in the model by coordinate.
 */
package app.model.layout

class LayoutStageU(dimension:Int) : CenterSlice(BeltadexAxis.Up(true) , dimension   )
{
    override val symbol = "u"
	override val code    = 304

    override fun inverse() = LayoutStageU(-dimension)

    override fun getCornerCycles(model:BeltadexModel) : List<List<CornerPiece>> {
        val corners = model.corners
        // A missing corner leaves this single cycle empty.
        return listOf(listOf(Surface.cornerSet(Surface.LeftSurface , Surface.RightSurface , Surface.UpSurface) )
                  .mapNotNull{point -> corners.find { it.coordinate == point }})            as List<List<CornerPiece>>
    }
}

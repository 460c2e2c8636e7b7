/*
 * Supplies the edge slice of the L move on the Left(true) axis. It gives one center cycle and one
 * edge cycle, each holding up to three pieces matched by coordinate.
 */
package app.model.layout

class UnsupportedLayoutGroup(dimension:Int): EdgeSlice(BeltadexAxis.Left(true),dimension)
{
    /**
     * Reading code always throws an Exception, so callers must not read it. The cycle methods and
     * inverse here do not use it.
     */
    override val code:Int     get() = throw Exception("not support")
    override val symbol     = ""

    override fun inverse() = UnsupportedLayoutGroup(- dimension)

    override fun getCenterCycles(model:BeltadexModel) : List<List<Center>> {
	   val centers = model.centers
	   // The order of these coordinates fixes the order of the centers in the returned cycle.
	   return  listOf(listOf(Surface .center(Surface.LeftSurface , 2 ) ,
		              Surface.center(Surface.UpSurface   , 1 ) ,
		              Surface.center(Surface.DownSurface , 0 ) )
	   		.mapNotNull{point -> centers.find { it.coordinate == point }})
    }

	override fun getEdgeCycles(model:BeltadexModel): List<List<EdgePiece>> {
    	val  edges = model.edges
		return listOf(listOf(Surface.edgeSet(Surface.UpSurface  ,  Surface.LeftSurface) ,
		                         Surface.edgeSet(Surface.UpSurface  ,  Surface.DownSurface) ,
		                         Surface.edgeSet(Surface.LeftSurface, Surface.DownSurface))
				   .mapNotNull{point -> edges.find { it.coordinate == point }})
	}
}

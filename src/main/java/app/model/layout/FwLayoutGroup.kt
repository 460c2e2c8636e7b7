/*
 * Describes the Fw step on the Back(false) axis by listing which centers, corners and edges of a
 * model move together. Each get*Cycles method builds fixed coordinate lists with Surface helpers.
 * It then replaces each coordinate with the first model piece whose coordinate equals it, so the
 * result follows the model passed in. Coordinates with no matching piece are dropped, which can
 * shorten a cycle.
 */
package app.model.layout

import app.cube.base.ColorMap

class FwLayoutGroup(dimension:Int) : CornerSlice(BeltadexAxis.Back(false) , dimension   )
{
    override val symbol  = "Fw"
    override val code      = 309

    /**
     * Negating dimension gives the reverse step, and applying inverse twice restores it: 1 becomes
     * -1, then 1 again.
     */
    override fun inverse() = FwLayoutGroup(-dimension)

    override fun getCenterCycles(model: BeltadexModel) : List<List<ColorMap<*>>> {
        val centers = model.centers
		// This builds three center cycles of three coordinates each. The .map keeps all three
		// inner lists, even one that ends up empty because no center matched.
		return listOf(listOf( Surface.center(Surface.UpSurface   , 0 ) ,
		                             Surface.center(Surface.UpSurface   , 2 ) ,
		                             Surface.center(Surface.UpSurface   , 1 ) ) ,
                         listOf( Surface.center(Surface.RightSurface, 0 ) ,
		                             Surface.center(Surface.DownSurface , 1 ) ,
		                             Surface.center(Surface.LeftSurface , 2 ) ) ,
                         listOf( Surface.center(Surface.RightSurface, 1 ) ,
		                             Surface.center(Surface.DownSurface , 0 ) ,
		                             Surface.center(Surface.LeftSurface , 0 ) ) )
                .map { it.mapNotNull { point ->centers.find { it.coordinate == point } } }
    }

	override fun getCornerCycles(model:BeltadexModel) : List<List<ColorMap<*>>> {
		val corners = model.corners
		return listOf(listOf(Surface.cornerSet(Surface.UpSurface  , Surface.LeftSurface , Surface.RightSurface) ,
	                         Surface.cornerSet(Surface.UpSurface  , Surface .RightSurface, Surface.DownSurface) ,
	                         Surface.cornerSet(Surface.UpSurface  , Surface .DownSurface, Surface.LeftSurface))
		       .mapNotNull { point -> corners.find { it.coordinate == point} })
	}

	override fun getEdgeCycles(model:BeltadexModel) : List<List<ColorMap<*>>> {
		val edges = model.edges
		return listOf(listOf(Surface.edgeSet(Surface.UpSurface,Surface.LeftSurface) ,
		                         Surface.edgeSet(Surface.UpSurface,Surface.RightSurface) ,
		                         Surface.edgeSet(Surface.UpSurface,Surface.DownSurface) )
		      .mapNotNull{point -> edges.find { it.coordinate == point }})
	}
}

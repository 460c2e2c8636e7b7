/*
 * Describes the Lw step on the Right(false) axis as three center cycles, one corner cycle and one
 * edge cycle over a model. Each method lists coordinates built by Surface helpers and swaps each
 * one for the first model piece with an equal coordinate. Unmatched coordinates are skipped, so a
 * cycle can be shorter than three.
 */
package app.model.layout

import app.cube.base.ColorMap

class LwLayoutGroup(dimension:Int): CornerSlice(BeltadexAxis.Right(false) , dimension )
{
    override val symbol  = "Lw"
    override val code     = 310

    /**
     * Negating dimension gives the reverse step, for example 2 becomes -2.
     */
    override fun inverse() = LwLayoutGroup(-dimension)

	override fun getCenterCycles(model:BeltadexModel) : List<List<ColorMap<*>>> {
		val centers = model.centers
		// Each inner list is matched separately, so the outer list always has three cycles even
		// when some are empty.
		return listOf(listOf( Surface.center(Surface.LeftSurface  , 0 ) ,
		                             Surface.center(Surface.LeftSurface  , 2 ) ,
		                             Surface.center(Surface.LeftSurface  , 1 ) ) ,
		                         listOf( Surface.center(Surface.UpSurface   , 0 ) ,
		                                 Surface.center(Surface.DownSurface , 0 ) ,
		                                 Surface.center(Surface.RightSurface, 2 ) ) ,
		                         listOf( Surface.center(Surface.UpSurface   , 1 ) ,
		                                 Surface.center(Surface.DownSurface , 2 ) ,
		                                 Surface.center(Surface.RightSurface, 0 ) ) )
				.map { it.mapNotNull { point ->centers.find { it.coordinate == point } } }
	}

	override fun getCornerCycles(model:BeltadexModel) : List<List<ColorMap<*>>> {
		val corners = model.corners
		// All three corners touch the Left surface and are paired with Up, Down or Right.
		return listOf(listOf(Surface.cornerSet(Surface .LeftSurface  , Surface.UpSurface, Surface.RightSurface) ,
		                         Surface.cornerSet(Surface .LeftSurface  , Surface.UpSurface, Surface.DownSurface) ,
		                         Surface.cornerSet(Surface .LeftSurface  , Surface.DownSurface, Surface.RightSurface))
				.mapNotNull{point -> corners.find { it.coordinate == point }})
	}

	override fun getEdgeCycles(model:BeltadexModel) : List<List<ColorMap<*>>> {
		val edges = model.edges
		return listOf(listOf(Surface.edgeSet(Surface.LeftSurface , Surface.UpSurface) ,
		                         Surface.edgeSet(Surface.LeftSurface , Surface.DownSurface) ,
		                         Surface.edgeSet(Surface.LeftSurface , Surface.RightSurface) )
				.mapNotNull{point -> edges.find   { it.coordinate == point }})
	}
}

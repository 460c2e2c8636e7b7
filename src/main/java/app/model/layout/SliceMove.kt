package app.model.layout

import app.cube.base.ColorMap
import app.cube.base.Twist

/**
 * A beltadex turn given by the cycles it moves the centers, edges and corners along for one third
 * turn; count picks how far the pieces go along them. A cycle of one corner turns it in place.
 */
abstract class SliceMove(axis: BeltadexAxis, count: Int) : BeltadexAlgorithm(axis, count) {

    abstract fun getCenterCycles(model: BeltadexModel): List<List<ColorMap<*>>>

    abstract fun getEdgeCycles(model: BeltadexModel): List<List<ColorMap<*>>>

    abstract fun getCornerCycles(model: BeltadexModel): List<List<ColorMap<*>>>

    fun centerOf(surface: Surface, index: Int) = Surface.center(surface, index)

    fun edgeOf(surface1: Surface, surface2: Surface) = Surface.edgeSet(surface1, surface2)

    fun cornerOf(surface1: Surface, surface2: Surface, surface3: Surface) =
        Surface.cornerSet(surface1, surface2, surface3)

    fun centerCoordinate(surface: Surface, index: Int) = Surface.center(surface, index)

    fun edgeCoordinate(surface1: Surface, surface2: Surface) = Surface.edgeSet(surface1, surface2)

    /**
     * One third keeps each cycle, two thirds run it backwards, a whole turn moves nothing.
     */
    override fun getPieceCycles(twist: Twist<*, *>): List<List<ColorMap<*>>> {
        val model = twist as BeltadexModel
        return (getCenterCycles(model) + getEdgeCycles(model) + getCornerCycles(model)).mapNotNull { cycle ->
            when {
                cycle.size < 2 -> cycle
                else -> when (Math.floorMod(count, 3)) {
                    1 -> cycle
                    2 -> cycle.reversed()
                    else -> null
                }
            }
        }
    }
}

package app.model.layout

import app.cube.base.ColorMap
import app.cube.base.Twist

/**
 * A beltadex turn made of slices: the corner tip ([centerSlices]), the layer under it
 * ([edgeSlices]) and, for whole-puzzle rotations, the rest ([cornerSlices]).
 */
abstract class Move(axis: BeltadexAxis, count: Int) : BeltadexAlgorithm(axis, count) {

    abstract fun centerSlices(model: BeltadexModel): List<CenterSlice>

    abstract fun edgeSlices(model: BeltadexModel): List<EdgeSlice>

    abstract fun cornerSlices(model: BeltadexModel): List<CornerSlice>

    // How the turn is shown for display: its notation
    open fun label(): String = getNotation()

    override fun getPieceCycles(twist: Twist<*, *>): List<List<ColorMap<*>>> {
        val model = twist as BeltadexModel
        return (centerSlices(model) + edgeSlices(model) + cornerSlices(model))
            .flatMap { it.getPieceCycles(twist) }
    }
}

package app.model.layout

import app.cube.base.ColorMap
import app.cube.base.Twist

/**
 * A beltadex turn made of slices: the corner tip ([centerSlices]), the layer under it
 * ([edgeSlices]) and, for whole-puzzle rotations, the rest ([cornerSlices]).
 */
abstract class Move(axis: BeltadexAxis, count: Int) : BeltadexAlgorithm(axis, count) {

    // Each part under both names the turns give it; whichever a turn overrides is the one used
    open fun centerSlices(model: BeltadexModel): List<CenterSlice> = getCenterSlices(model)
    open fun getCenterSlices(model: BeltadexModel): List<CenterSlice> = emptyList()

    open fun edgeSlices(model: BeltadexModel): List<EdgeSlice> = getEdgeSlices(model)
    open fun getEdgeSlices(model: BeltadexModel): List<EdgeSlice> = emptyList()

    open fun cornerSlices(model: BeltadexModel): List<CornerSlice> = getCornerSlices(model)
    open fun getCornerSlices(model: BeltadexModel): List<CornerSlice> = emptyList()

    // How the turn is shown for display: its notation
    open fun label(): String = getNotation()

    override fun getPieceCycles(twist: Twist<*, *>): List<List<ColorMap<*>>> {
        val model = twist as BeltadexModel
        return (centerSlices(model) + edgeSlices(model) + cornerSlices(model))
            .flatMap { it.getPieceCycles(twist) }
    }
}

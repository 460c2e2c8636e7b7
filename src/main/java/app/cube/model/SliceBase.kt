package app.cube.model

import app.cube.base.ColorMap
import app.cube.base.Twist
import puzzle.cube.notation.Turn

/**
 * A megaminx move: the center, corner and edge cycles it makes on a CubeModel.
 */
abstract class SliceBase(axis: CubeAxisType, count: Int) : Turn(axis, count) {

    abstract fun findCenterGroups(model: CubeModel): List<List<Center>>

    abstract fun mapCornerGroups(model: CubeModel): List<List<Corner>>

    abstract fun mapEdgeGroups(model: CubeModel): List<List<Edge>>

    override fun getPieceCycles(twist: Twist<*, *>): List<List<ColorMap<*>>> {
        val model = twist as CubeModel
        return findCenterGroups(model) + mapCornerGroups(model) + mapEdgeGroups(model)
    }
}

package app.cube.model2

import app.cube.base.ColorMap
import app.cube.base.Twist

/**
 * A turn of several layers about one axis (middle layers, whole-cube rotations), made of face and
 * slice turns ([parts], for a cube of the given size) that turn the same way.
 */
abstract class CubeAxisReducer(axis: CubeAxis, count: Int) : StructureAlgorithm(axis, count) {

    abstract fun notation(): String

    abstract fun parts(size: Int): List<StructureAlgorithm>

    override fun getPrefix(): String = notation()

    override fun getPieceCycles(twist: Twist<*, *>): List<List<ColorMap<*>>> =
        parts((twist as CubeStructure).size).flatMap { it.getPieceCycles(twist) }

    /**
     * The inner layer indices of the middle: the one middle layer of an odd cube, the two of an
     * even one.
     */
    fun middle(size: Int): IntRange = (size - 3) / 2..(size - 2) / 2
}

package app.cube.model2

import app.cube.base.Metric

/**
 * Axis of an n x n cube turn: X through Bottom2 (right), Y through CubeFaceOne (up), Z through
 * CubeFaceFive (front). [valid] true turns the way the face the axis runs through turns clockwise
 * (R, U, F); false turns the other way (L, D, B).
 */
sealed class CubeAxis(val valid: Boolean) : Metric {
    class X(valid: Boolean) : CubeAxis(valid)
    class Y(valid: Boolean) : CubeAxis(valid)
    class Z(valid: Boolean) : CubeAxis(valid)

    override fun getSize(): Int = 90

    override fun isValid(): Boolean = valid

    override fun getValues(): List<Double> = when (this) {
        is X -> listOf(1.0, 0.0, 0.0)
        is Y -> listOf(0.0, 1.0, 0.0)
        is Z -> listOf(0.0, 0.0, 1.0)
    }

    /**
     * The four faces a quarter turn moves one step along, in the clockwise order of the axis face:
     * R carries front to up, U front to left, F up to right.
     */
    fun ring(): List<CubeFace> = when (this) {
        is X -> listOf(CubeFace.CubeFaceFive, CubeFace.CubeFaceOne, CubeFace.Back, CubeFace.Bottom)
        is Y -> listOf(CubeFace.CubeFaceFive, CubeFace.CubeFaceThree, CubeFace.Back, CubeFace.Bottom2)
        is Z -> listOf(CubeFace.CubeFaceOne, CubeFace.Bottom2, CubeFace.Bottom, CubeFace.CubeFaceThree)
    }
}

/*
 * Describes the seven rotation axes as Metric values, each with a direction vector, a step angle
 * and a validity flag. Coordinate axes keep the default 90 degree step and always report valid;
 * diagonals use 120 degrees and report valid only when built clockwise, which Move.of reads to
 * choose the turn direction.
 */
package app.cube.moves

import app.cube.base.Metric

/**
 * Axis of rotation for cube moves: the three coordinate axes (90 degree steps)
 * and the four body diagonals (120 degree steps).
 */
sealed class Axis() : Metric {
    class AxisX(clockwise: Boolean) : Axis() {
        override fun getValues(): List<Double> =
            listOf(1.0, 0.0, 0.0)

        /**
         * True whatever the constructor gets, so Move.of never flips the count for a coordinate
         * axis.
         */
        override fun isValid(): Boolean =
            true
    }

    class AxisY(clockwise: Boolean) : Axis() {
        override fun getValues(): List<Double> =
            listOf(0.0, 1.0, 0.0)

        override fun isValid(): Boolean =
            true
    }

    class AxisZ(clockwise: Boolean) : Axis() {
        override fun getValues(): List<Double> =
            listOf(0.0, 0.0, 1.0)

        override fun isValid(): Boolean =
            true
    }

    /**
     * isValid echoes clockwise, so with DiagonalA(false) Move.of negates the count and count 1
     * gives DIAGONAL_A_CCW.
     */
    class DiagonalA(val clockwise: Boolean) : Axis() {
        override fun getValues(): List<Double> =
            listOf(-1.0, -1.0, 1.0)
        override fun getSize(): Int =
            120
        override fun isValid(): Boolean =
            clockwise
    }

    class DiagonalB(val clockwise: Boolean) : Axis() {
        override fun getValues(): List<Double> =
            listOf(1.0, -1.0, -1.0)
        override fun getSize(): Int =
            120
        override fun isValid(): Boolean =
            clockwise
    }

    class DiagonalC(val clockwise: Boolean) : Axis() {
        override fun getValues(): List<Double> =
            listOf(-1.0, 1.0, -1.0)
        override fun getSize(): Int =
            120
        override fun isValid(): Boolean =
            clockwise
    }

    class DiagonalD(val clockwise: Boolean) : Axis() {
        override fun getValues(): List<Double> =
            listOf(-1.0, -1.0, -1.0)
        override fun getSize(): Int =
            120
        override fun isValid(): Boolean =
            clockwise
    }

    /**
     * Default step, kept by the coordinate axes.
     */
    open override fun getSize(): Int =
        90

    open override fun getValues(): List<Double> =
        listOf()

    abstract override fun isValid(): Boolean
}

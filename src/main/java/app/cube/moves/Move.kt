/*
 * Lists every turn the puzzle allows as a singleton object built from an axis, an angle and a
 * direction, and exposes them again as companion constants. Move.of maps an axis and a step count
 * to one of these constants. The count is first negated when the axis reports itself not valid,
 * then matched against the small values each axis handles, and any larger count is reduced modulo
 * the axis order and tried again. The Alt objects carry the same axis, angle and direction as
 * their counterparts but are separate objects, and of returns only the non-Alt ones.
 */
package app.cube.moves

import app.cube.base.ColorSource

/**
 * Moves of the puzzle: quarter and half turns about the X, Y and Z axes,
 * and 120 degree turns about the four diagonal axes.
 */
sealed class Move(
    axis: Axis,
    degrees: Int,
    clockwise: Boolean
) : ColorSource<Axis> {

    companion object {
        val DIAGONAL_A_CW = DiagonalACw120
        val DIAGONAL_A_CCW = DiagonalACcw120
        val DIAGONAL_B_CW = DiagonalBCw120
        val DIAGONAL_B_CCW = DiagonalBCcw120
        val DIAGONAL_C_CW = DiagonalCCw120
        val DIAGONAL_C_CCW = DiagonalCCcw120
        val DIAGONAL_D_CW = DiagonalDCw120
        val DIAGONAL_D_CCW = DiagonalDCcw120
        val DIAGONAL_D_CCW_ALT = DiagonalDCcw120Alt
        val DIAGONAL_D_CW_ALT = DiagonalDCw120Alt
        val DIAGONAL_C_CCW_ALT = DiagonalCCcw120Alt
        val DIAGONAL_C_CW_ALT = DiagonalCCw120Alt
        val DIAGONAL_B_CCW_ALT = DiagonalBCcw120Alt
        val DIAGONAL_B_CW_ALT = DiagonalBCw120Alt
        val DIAGONAL_A_CCW_ALT = DiagonalACcw120Alt
        val DIAGONAL_A_CW_ALT = DiagonalACw120Alt
        val X_QUARTER_CW = XQuarterCw
        val X_QUARTER_CCW = XQuarterCcw
        val Y_QUARTER_CW = YQuarterCw
        val Y_QUARTER_CCW = YQuarterCcw
        val Z_QUARTER_CW = ZQuarterCw
        val Z_QUARTER_CCW = ZQuarterCcw
        val X_HALF_CW = XHalfCw
        val X_HALF_CCW = XHalfCcw
        val Y_HALF_CW = YHalfCw
        val Y_HALF_CCW = YHalfCcw
        val Z_HALF_CW = ZHalfCw
        val Z_HALF_CCW = ZHalfCcw

        /**
         * Returns the move for [count] steps about [axis]; the direction flips when the axis
         * reports itself as not valid, and counts outside the handled range are reduced
         * modulo the axis order.
         */
        fun of(axis: Axis, count: Int): Move {
            // Only diagonal axes built with clockwise false give -1 here; every coordinate axis
            // gives 1.
            val direction = if (axis.isValid()) 1 else -1
            // Coordinate axes repeat after four quarter turns, diagonals after three 120 degree
            // turns.
            val order = if (axis is Axis.AxisX || axis is Axis.AxisY || axis is Axis.AxisZ) 4 else 3
            // A whole number of full turns has no move and throws IllegalArgumentException, e.g.
            // count 0, 3 on a diagonal, or 8 on X.
            require(count % order != 0) { "No move for $count turns about $axis" }
            return when (axis) {
                is Axis.DiagonalA -> when (direction * count) {
                    // Two turns one way equal one turn the other way, so 1 and -2 both give the
                    // clockwise move. Larger counts recurse with count % 3, e.g. 4 becomes 1 and
                    // -5 becomes -2, and both give DIAGONAL_A_CW.
                    1, -2 -> DIAGONAL_A_CW
                    -1, 2 -> DIAGONAL_A_CCW
                    else -> of(axis, count % 3)
                }

                is Axis.DiagonalB -> when (direction * count) {
                    1, -2 -> DIAGONAL_B_CW
                    -1, 2 -> DIAGONAL_B_CCW
                    else -> of(axis, count % 3)
                }

                is Axis.DiagonalC -> when (direction * count) {
                    1, -2 -> DIAGONAL_C_CW
                    -1, 2 -> DIAGONAL_C_CCW
                    else -> of(axis, count % 3)
                }

                is Axis.DiagonalD -> when (direction * count) {
                    1, -2 -> DIAGONAL_D_CW
                    -1, 2 -> DIAGONAL_D_CCW
                    else -> of(axis, count % 3)
                }

                is Axis.AxisX -> when (direction * count) {
                    in arrayOf(1) -> X_QUARTER_CW
                    in arrayOf(-1) -> X_QUARTER_CCW
                    // A half turn keeps its direction sign. Three quarter turns one way equal one
                    // the other way, so 3 gives X_QUARTER_CCW and -3 gives X_QUARTER_CW. Other
                    // counts recurse with count % 4, e.g. 5 becomes 1 and -6 becomes -2.
                    2 -> X_HALF_CW
                    -2 -> X_HALF_CCW
                    in arrayOf(3) -> X_QUARTER_CCW
                    -3 -> X_QUARTER_CW
                    else -> of(axis, count % 4)
                }

                is Axis.AxisY -> when (direction * count) {
                    in arrayOf(1) -> Y_QUARTER_CW
                    in arrayOf(-1) -> Y_QUARTER_CCW
                    2 -> Y_HALF_CW
                    -2 -> Y_HALF_CCW
                    in arrayOf(3) -> Y_QUARTER_CCW
                    -3 -> Y_QUARTER_CW
                    else -> of(axis, count % 4)
                }

                is Axis.AxisZ -> when (direction * count) {
                    in arrayOf(1) -> Z_QUARTER_CW
                    in arrayOf(-1) -> Z_QUARTER_CCW
                    2 -> Z_HALF_CW
                    -2 -> Z_HALF_CCW
                    in arrayOf(3) -> Z_QUARTER_CCW
                    -3 -> Z_QUARTER_CW
                    else -> of(axis, count % 4)
                }
            }
        }
    }

    /**
     * Every object here builds its axis with clockwise true and carries direction in the third
     * argument, with 90 for quarter turns, 180 for half turns and 120 for diagonal turns.
     */
    object XQuarterCw : Move(Axis.AxisX(true), 90, true)

    object XHalfCw : Move(Axis.AxisX(true), 180, true)

    object XQuarterCcw : Move(Axis.AxisX(true), 90, false)

    object XHalfCcw : Move(Axis.AxisX(true), 180, false)

    object YQuarterCw : Move(Axis.AxisY(true), 90, true)

    object YHalfCw : Move(Axis.AxisY(true), 180, true)

    object YQuarterCcw : Move(Axis.AxisY(true), 90, false)

    object YHalfCcw : Move(Axis.AxisY(true), 180, false)

    object ZQuarterCw : Move(Axis.AxisZ(true), 90, true)

    object ZHalfCw : Move(Axis.AxisZ(true), 180, true)

    object ZQuarterCcw : Move(Axis.AxisZ(true), 90, false)

    object ZHalfCcw : Move(Axis.AxisZ(true), 180, false)

    object DiagonalACw120 : Move(Axis.DiagonalA(true), 120, true)

    object DiagonalACcw120 : Move(Axis.DiagonalA(true), 120, false)

    object DiagonalBCw120 : Move(Axis.DiagonalB(true), 120, true)

    object DiagonalBCcw120 : Move(Axis.DiagonalB(true), 120, false)

    object DiagonalCCw120 : Move(Axis.DiagonalC(true), 120, true)

    object DiagonalCCcw120 : Move(Axis.DiagonalC(true), 120, false)

    object DiagonalDCw120 : Move(Axis.DiagonalD(true), 120, true)

    object DiagonalDCcw120 : Move(Axis.DiagonalD(true), 120, false)

    /**
     * Same arguments as DiagonalDCcw120, yet a distinct object, so identity checks tell the two
     * apart.
     */
    object DiagonalDCcw120Alt : Move(Axis.DiagonalD(true), 120, false)

    object DiagonalDCw120Alt : Move(Axis.DiagonalD(true), 120, true)

    object DiagonalCCcw120Alt : Move(Axis.DiagonalC(true), 120, false)

    object DiagonalCCw120Alt : Move(Axis.DiagonalC(true), 120, true)

    object DiagonalBCcw120Alt : Move(Axis.DiagonalB(true), 120, false)

    object DiagonalBCw120Alt : Move(Axis.DiagonalB(true), 120, true)

    object DiagonalACcw120Alt : Move(Axis.DiagonalA(true), 120, false)

    object DiagonalACw120Alt : Move(Axis.DiagonalA(true), 120, true)
}

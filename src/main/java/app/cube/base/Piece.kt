/*
 * A base piece with a grey default colour and mask 1. Its turn and rotate return the piece itself
 * until a subclass overrides them.
 */
package app.cube.base

import puzzle.cube.notation.Turn

open class Piece {
    open fun defaultColor(): ThemeColor {
        return ThemeColor.GreyTheme
    }

    open fun apply(algorithm: Turn): Piece {
        return rotate(algorithm.axis, algorithm.count)
    }

    open fun getMask(): Int {
        return 1
    }

    fun mask(): Int = getMask()

    open fun rotate(axis: Metric, count: Int): Piece {
        return this
    }
}

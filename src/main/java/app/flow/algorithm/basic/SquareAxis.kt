package app.flow.algorithm.basic

import app.cube.base.Metric

/**
 * Axis of a square-1 move: the vertical axis for the top and bottom layers (30 degree steps) and
 * the axis across the slice line for the half turn.
 */
sealed class SquareAxis(private val size: Int, private val values: List<Double>) : Metric {
    object Vertical : SquareAxis(30, listOf(0.0, 1.0, 0.0))
    object Slice : SquareAxis(180, listOf(0.0, 0.0, 1.0))

    override fun getSize(): Int = size

    override fun isValid(): Boolean = true

    override fun getValues(): List<Double> = values
}

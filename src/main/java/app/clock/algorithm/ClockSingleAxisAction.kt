/*
 * A single-axis shape with notation type 600, which ClockCell moves on the first side.
 */
package app.clock.algorithm

abstract class ClockSingleAxisAction(axis: ClockAxis, count: Int) : ClockSingleAxisShape(axis, count) {
  override fun getType() = 600
}

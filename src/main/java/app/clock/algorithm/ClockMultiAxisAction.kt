/*
 * An axis group with notation type 600, which ClockCell moves on the first side.
 */
package app.clock.algorithm

abstract class ClockMultiAxisAction(axisList: List<ClockAxis>, count: Int) :
  ClockAxisGroup(axisList, count) {
  override fun getType() = 600
}

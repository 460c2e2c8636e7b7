package app.clock.algorithm

/**
 * A one-pin clock turn that ClockCell applies with the two faces' roles swapped (type 601,
 * beside the 600 of ClockSingleAxisAction).
 */
abstract class ClockURShape(axis: ClockAxis, count: Int) : ClockSingleAxisShape(axis, count) {
  override fun getType() = 601
}

package app.clock.algorithm

/**
 * A several-pin clock turn that ClockCell applies with the two faces' roles swapped (type 601,
 * beside the 600 of ClockMultiAxisAction).
 */
abstract class ClockAxisShapeBase(axes: List<ClockAxis>, count: Int) : ClockAxisGroup(axes, count) {
  override fun getType() = 601
}

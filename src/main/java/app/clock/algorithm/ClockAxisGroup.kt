package app.clock.algorithm

/**
 * A clock turn made with several pin settings at once: the raised pins are the XOR of each axis's
 * pillars (as ClockBoard combines them), and the turn moves the dials of every quadrant whose pin
 * is up.
 */
abstract class ClockAxisGroup(val axes: List<ClockAxis>, count: Int) :
  ClockAxisAction(axes.first(), count) {

  override fun degrees(): List<Int> {
    val pillars = axes.fold(listOf(false, false, false, false)) { orig, axis ->
      orig.zip(axis.pillarsFor()).map { it.first xor it.second }
    }
    // Dials 0..8 row by row; quadrant q (UL, UR, DL, DR) holds the 2x2 block at its corner.
    return pillars.indices.filter { pillars[it] }
      .flatMap { q -> listOf(0, 1, 3, 4).map { it + (q % 2) + 3 * (q / 2) } }
      .distinct()
      .sorted()
  }
}

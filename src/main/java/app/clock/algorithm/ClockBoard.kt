/*
 * Models the clock as ten cells keyed 0 to 9, plus two pieces of shared state: four pin flags and
 * a flipped flag that starts true. apply routes each notation by type, either changing only that
 * state or setting pins and then transforming the cells a turn returns. faces reads the hand
 * counters of cells 0 to 8 into a front and a back face that share the current pins.
 */
package app.clock.algorithm

import app.cube.base.Counter
import app.cube.base.Twist
import puzzle.cube.notation.Notation
import puzzle.cube.notation.Turn

class ClockBoard : Twist<ClockCell, ClockColor>(false) {

  var pillars = listOf(false, false, false, false)

  override fun getDimension(): Int
    = 10

  init {
    for (i in 0..9) {
      childModels[ClockCellKey(i)] = ClockCell(i)
    }
  }

  var flipped = true

  override fun apply(alg: Notation): Boolean {
    // ClockYAction and ClockHandAction are Turns too, so they must match before the Turn branch;
    // they change only flipped or the pins and never touch cells. A hand action XORs its pattern,
    // so the same one applied twice restores the pins.
    when (alg) {
      is ClockYAction -> flipped = !flipped
      is ClockHandAction -> pillars = (alg.axis as ClockAxis).pillarsFor().zip(pillars).map { it.first xor it.second }
      is Turn -> {
        // A single-axis turn replaces the pins with its axis pattern, and a group XORs its axes'
        // patterns starting from all down. For ClockUpperHands, [T,F,F,F] xor [F,T,F,F] gives
        // [true, true, false, false]. Any other turn keeps the pins.
        when (alg) {
          is ClockSingleAxisShape -> pillars = (alg.axis as ClockAxis).pillarsFor()
          is ClockAxisGroup -> pillars = alg.axes.fold(
            listOf(false, false, false, false)) { orig: List<Boolean>, addition: ClockAxis ->
              orig.zip(addition.pillarsFor()).map { it.first xor it.second }
          }
        }
        // Each cell from getPieceCycles updates its own counters in transform.
        alg.getPieceCycles(this).forEach { pieces ->
          pieces.forEach { piece ->
            piece.transform(alg)
          }
        }
      }
    }
    // Always reports success; notation that isn't a Turn leaves the board unchanged.
    return true
  }

  /**
   * A cell missing from the map leaves 0 in both lists at its index.
   */
  fun faces(): List<ClockFace> {
    val hands1 = mutableListOf(0, 0, 0, 0, 0, 0, 0, 0, 0)
    val hands2 = mutableListOf(0, 0, 0, 0, 0, 0, 0, 0, 0)
    for (i in hands1.indices) {
      childModels[ClockCellKey(i)]?.let {
        hands1[i] = (it.colors[ClockColor.ClockColorFirst] as Counter).get()
        hands2[i] = (it.colors[ClockColor.ClockColorSecond] as Counter).get()
      }
    }
    return listOf(ClockFace(hands1, pillars), ClockFace(hands2, pillars))

  }

  fun ClockAxis.pillarsFor(): List<Boolean> = when (this) {
    is ClockAxis.ClockAxisOne -> if (flipped) listOf(true, false, false, false) else listOf(true, false, true, true)
    is ClockAxis.ClockAxisTwo -> if (flipped) listOf(false, true, false, false) else listOf(false, true, true, true)
    is ClockAxis.ClockAxisThree -> if (flipped) listOf(false, false, true, false) else listOf(true, true, true, false)
    is ClockAxis.ClockAxisFour -> if (flipped) listOf(false, false, false, true) else listOf(true, true, false, true)
    else -> pillars
  }

  override fun toString(): String {
    return faces().toString()
  }

  class ClockFace(val degrees: List<Int>, val pillars: List<Boolean>) {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ClockFace) return false
      return degrees == other.degrees
          && pillars == other.pillars
    }

    override fun hashCode(): Int {
      var result = degrees.hashCode()
      result = 31 * result + pillars.hashCode()
      return result
    }

    override fun toString(): String {
      val builder = StringBuilder("ClockFace(degree=")
      builder.append(degrees)
      builder.append(", pillar=")
      builder.append(pillars)
      builder.append(")")
      return builder.toString()
    }
  }
}

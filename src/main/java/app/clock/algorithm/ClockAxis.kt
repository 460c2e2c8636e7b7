/*
 * Describes the puzzle's turn axes: four quadrant axes and a Y axis, each carrying a positive flag
 * that isValid reports. Every subclass gives a fixed quadrant index, a direction vector from
 * getValues, and equality by class plus flag. getSize is 30 except on the Y axis, which gives 90.
 * pillarsFor turns quadrant and flag into the four-pin pattern that ClockBoard.apply stores or
 * XORs into its pillars.
 */
package app.clock.algorithm

import app.cube.base.Metric

/**
 * Sealed, so the when in ClockHandAction.label needs no else; a new subclass needs a branch
 * there.
 */
sealed class ClockAxis : Metric {

  override fun getSize(): Int
    {
      return 30
    }

  /**
   * Quadrant 0 is the first pillar slot, which ClockHandAction labels UL.
   */
  class ClockAxisOne(val positive: Boolean) : ClockAxis() {

    override fun quadrant(): Int = 0

    override fun isValid(): Boolean {
      return positive
    }

    override fun getValues(): List<Double> {
      return listOf(0.0, 0.0, 1.0)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ClockAxisOne) return false
      return positive == other.positive
    }

    /**
     * The hash uses only the flag, so axes of different classes with the same flag share a hash,
     * while equals still tells them apart by class.
     */
    override fun hashCode(): Int {
      return if (positive) 1 else 0
    }

    override fun toString(): String {
      return "Z1(positive=" + positive + ")"
    }
  }

  class ClockAxisThree(val positive: Boolean) : ClockAxis() {

    override fun quadrant(): Int = 2

    override fun isValid(): Boolean {
      return positive
    }

    override fun getValues(): List<Double> {
      return listOf(0.0, 0.0, 1.0)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ClockAxisThree) return false
      return positive == other.positive
    }

    override fun hashCode(): Int {
      return if (positive) 1 else 0
    }

    override fun toString(): String {
      return "Z3(positive=" + positive + ")"
    }
  }

  class ClockAxisFour(val positive: Boolean) : ClockAxis() {

    override fun quadrant(): Int = 3

    override fun isValid(): Boolean {
      return positive
    }

    override fun getValues(): List<Double> {
      return listOf(0.0, 0.0, 1.0)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ClockAxisFour) return false
      return positive == other.positive
    }

    override fun hashCode(): Int {
      return if (positive) 1 else 0
    }

    override fun toString(): String {
      return "Z4(positive=" + positive + ")"
    }
  }

  /**
   * Quadrant 4 matches none of the indices 0 to 3 in pillarsFor, so a positive Y raises no pins
   * and a negative Y raises all four.
   */
  class ClockAxisY(val positive: Boolean) : ClockAxis() {

    override fun quadrant(): Int = 4

    override fun getSize(): Int
      {
        return 90
      }

    override fun isValid(): Boolean {
      return positive
    }

    /**
     * The quadrant axes put their 1.0 in the third place of the vector, while Y puts it in the
     * second.
     */
    override fun getValues(): List<Double> {
      return listOf(0.0, 1.0, 0.0)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ClockAxisY) return false
      return positive == other.positive
    }

    override fun hashCode(): Int {
      return if (positive) 1 else 0
    }

    override fun toString(): String {
      return "Y(positive=" + positive + ")"
    }
  }

  class ClockAxisTwo(val positive: Boolean) : ClockAxis() {

    override fun quadrant(): Int = 1

    override fun isValid(): Boolean {
      return positive
    }

    override fun getValues(): List<Double> {
      return listOf(0.0, 0.0, 1.0)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ClockAxisTwo) return false
      return positive == other.positive
    }

    override fun hashCode(): Int {
      return if (positive) 1 else 0
    }

    override fun toString(): String {
      return "Z2(positive=" + positive + ")"
    }
  }

  /**
   * The subclasses return One 0, Two 1, Three 2, Four 3 and Y 4, and ClockHandAction uses this
   * value as its second index. For example, ClockAxisThree(false) has quadrant 2 and flag false,
   * so index i is up when (i == 2) == false, giving [true, true, false, true].
   */
  abstract fun quadrant(): Int

  /**
   * Pins up (true) for the pillars UL, UR, DL, DR: a positive axis raises its own quadrant's
   * pin, a negative one the other three.
   */
  fun pillarsFor(): List<Boolean> = (0 until 4).map { (it == quadrant()) == isValid() }
}

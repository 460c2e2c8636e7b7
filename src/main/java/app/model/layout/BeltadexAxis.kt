package app.model.layout

import app.cube.base.Metric

/**
 * Axis of a beltadex turn, one for each corner tip. [valid] true turns as the tip turns u, l, r
 * and b do; false turns the other way.
 */
sealed class BeltadexAxis(val valid: Boolean) : Metric {
    class Up(valid: Boolean) : BeltadexAxis(valid)
    class Left(valid: Boolean) : BeltadexAxis(valid)
    class Right(valid: Boolean) : BeltadexAxis(valid)
    class Back(valid: Boolean) : BeltadexAxis(valid)

    // Turns go in thirds
    override fun getSize(): Int = 120

    override fun isValid(): Boolean = valid

    override fun getValues(): List<Double> = listOf()
}

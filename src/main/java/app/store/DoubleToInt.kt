/*
 * Converts a Double to an Int by truncating toward zero, so 2.9 becomes 2.
 */
package app.store

object DoubleToInt: (Double) -> Int {
    override fun invoke(value: Double): Int {
        return value.toInt()
    }
}

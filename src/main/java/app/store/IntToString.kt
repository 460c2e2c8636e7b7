/*
 * Turns an Int into its decimal text, so 42 becomes "42".
 */
package app.store

object IntToString : (Int) -> CharSequence {
    override fun invoke(value: Int): CharSequence {
        return value.toString()
    }
}

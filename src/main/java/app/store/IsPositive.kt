/*
 * Passes only strictly positive Ints; zero and negative values give false.
 */
package app.store

object IsPositive: (Int) -> Boolean {
    override fun invoke(value: Int): Boolean {
        return value > 0
    }
}

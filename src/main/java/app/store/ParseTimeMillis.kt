/*
 * Reads seconds from text and returns milliseconds, so "1.5" gives 1500.0; text that doesn't parse
 * gives 0.0.
 */
package app.store

object ParseTimeMillis: (String) -> Double {
    override fun invoke(s: String): Double {
        return (s.toDoubleOrNull() ?: 0.0) * 1000
    }
}

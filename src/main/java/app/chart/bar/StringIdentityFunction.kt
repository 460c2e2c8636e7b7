/*
 * Returns the given string unchanged as a CharSequence.
 */
package app.chart.bar

object StringIdentityFunction : (String) -> CharSequence {

    override fun invoke(s: String): CharSequence {
        return s
    }

}

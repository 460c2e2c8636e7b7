/*
 * Returns its String argument unchanged, typed as CharSequence, for joinToString.
 */
package app.solve.input

object IdentityStringMapper : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence = it
}

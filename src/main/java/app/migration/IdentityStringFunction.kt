/*
 * Returns each string unchanged, serving as the transform passed to joinToString.
 */
package app.migration

object IdentityStringFunction : (String) -> CharSequence {
    override fun invoke(it: String) = it
}

/*
 * Function object that returns the given string unchanged, typed as a CharSequence.
 */
package app.event

object ToStringMapper : (String) -> CharSequence {

    override fun invoke(item: String): CharSequence = item
}

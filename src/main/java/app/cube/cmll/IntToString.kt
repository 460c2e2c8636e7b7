/*
 * Converts an Int to its decimal text as a reusable function object.
 */
package app.cube.cmll

object IntToString : (Int) -> CharSequence {
    override fun invoke(value: Int) = value.toString()
}

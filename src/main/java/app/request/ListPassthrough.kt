/*
 * Casts its input to a list and returns it; a null or non-list input throws.
 */
package app.request

object ListPassthrough : (Any?) -> Any? {
    override fun invoke(it: Any?): Any {
        return it as List<Any>
    }
}

/*
 * Returns its input unchanged, so items serve as their own sort keys.
 */
package app.request

object IdentityMapper : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        return it
    }
}

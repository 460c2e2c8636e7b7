/*
 * Returns the item from a request-and-item pair, for use as a sort key.
 */
package app.request

object KeyExtractor : (Pair<*,*>)->Any? {
    override fun invoke(it: Pair<*,*>): Any? {
        return it.second
    }
}

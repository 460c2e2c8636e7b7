/*
 * Puts a child's leftover items before its new page and marks the child completed when that page
 * has fewer than ten items.
 */
package app.request

class CacheFiller<T>(private val request: BaseRequest<T>, private val owner: MultiRequest<T, *>) : io.reactivex.functions.Function<List<T>, List<T>> {
    override fun apply(nonEmpty: List<T>): List<T> {
        if (nonEmpty.size < 10L) {
            owner.completed.add(this.request)
        }
        return owner.cachedItems.getOrElse(this.request) {
            listOf()
        }+ nonEmpty
    }
}

/*
 * Pairs each item with its source request, so items can be counted per child after merging and
 * sorting.
 */
package app.request

class RequestTagger<T>(private val request: BaseRequest<T>) : io.reactivex.functions.Function<List<T>, List<Pair<BaseRequest<T>, T>>> {
    override fun apply(out: List<T>): List<Pair<BaseRequest<T>, T>> {
        return out.map {
            this.request to it
        }
    }
}

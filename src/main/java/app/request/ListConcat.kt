/*
 * Reduce accumulator that appends the second list to the first; the reduce starts from an empty
 * list.
 */
package app.request

object ListConcat : io.reactivex.functions.BiFunction<List<Pair<BaseRequest<*>, Any>>, List<Pair<BaseRequest<*>, Any>>, List<Pair<BaseRequest<*>, Any>>> {
    override fun apply(t1: List<Pair<BaseRequest<*>, Any>>, t2: List<Pair<BaseRequest<*>, Any>>): List<Pair<BaseRequest<*>, Any>> {
        return t1 + t2
    }
}

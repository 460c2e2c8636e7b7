/*
 * Merges two lists into one, with data1's elements before data2's.
 */
package app.billing

object SkuListCombiner : io.reactivex.functions.BiFunction<List<Any>, List<Any>, List<Any>> {
    override fun apply(data1: List<Any>, data2: List<Any>): List<Any> = data1 + data2
}

/*
 * Orders elements by the owner's transform of each key, reversed so that larger values come first
 * and null keys come last; keys 3 and 7 sort as 7, 3.
 */
package app.request

class PairComparator<E, T>(private val owner: MultiRequest<T, *>, private val keyFn:(E)->Any?) : Comparator<E> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(o1: E, o2: E): Int {
        return compareValues(
            owner.transform(keyFn(o2) as T),
            owner.transform(keyFn(o1) as T)
        )
    }
}

package app.core

/**
 * Moves the items matching the predicate, in their order, to the given 0-based index of the
 * remaining items (clamped to the end); the others keep their order.
 */
fun <T> moveItems(list: List<T>, index: Int, predicate: kotlin.jvm.functions.Function1<T, Boolean>): List<T> {
    val moved = list.filter { predicate.invoke(it) }
    val rest = list.filterNot { predicate.invoke(it) }.toMutableList()
    rest.addAll(minOf(index, rest.size), moved)
    return rest
}

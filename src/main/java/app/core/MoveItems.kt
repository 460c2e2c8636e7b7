package app.core

/**
 * Moves the items matching the predicate, in their order, to the given 0-based index of the
 * remaining items (clamped to the end); the others keep their order.
 */
fun <T> moveItems(list: List<T>, index: Int, predicate: (T) -> Boolean): List<T> {
    val moved = list.filter(predicate)
    val rest = list.filterNot(predicate).toMutableList()
    rest.addAll(minOf(index, rest.size), moved)
    return rest
}

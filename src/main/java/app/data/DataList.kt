package app.data

/**
 * @param data the list items.
 * @param extra optional part.
 */
class DataList<T>(val data: List<T>, val extra: Any?) {
    /** The list items, as most callers name them. */
    val items: List<T> get() = data

    /**
     * For data [a, b] this gives "size: 2\nlist: [a, b]"; extra is left out.
     */
    override fun toString() = StringBuilder()
        .append("size: ").append(data.size)
        .append("\nlist: ").append(data)
        .toString()
}

package app.data

/** A DataList under the parameter names some callers use: list is the items, lastIndex the extra. */
fun <T> DataList(list: List<T>, lastIndex: Any?): DataList<T> = DataList(data = list, extra = lastIndex)

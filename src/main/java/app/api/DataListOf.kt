package app.api

/**
 * A DataList under the names the list mappers give its parts: the items and the cursor of the next page.
 */
fun <T> DataList(items: List<T>, cursor: Any?) = app.data.DataList(items, cursor)

/*
 * Joins a buffered pair of pages: items of the first page, then the last, with the last page's
 * extra.
 */
package app.request

import app.data.DataList

object FirstLastMerger : (MutableList<DataList<Any>>) -> DataList<Any> {
    override fun invoke(list: MutableList<DataList<Any>>): DataList<Any> {
        return DataList(list.first().items + list.last().items, list.last().extra)
    }
}

/*
 * Returns a page's items; observeCache maps pages through it.
 */
package app.request

import app.data.DataList

object DataExtractor : (DataList<Any>) -> List<Any> {
    override fun invoke(dataList: DataList<Any>): List<Any> {
        return dataList.items
    }
}

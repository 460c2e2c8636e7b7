/*
 * Wraps any list in a DataList with null as its second argument, keeping the item order.
 */
package app.account

import app.data.DataList
import io.reactivex.functions.Function

internal object ListResultMapper : Function<List<Any>, DataList<Any>> {
    override fun apply(list: List<Any>): DataList<Any> {
        return DataList(list, null)
    }
}

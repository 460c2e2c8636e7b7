/*
 * Wraps a lambda as a request that emits one page of its result with a null extra; fetchAll
 * returns an empty list.
 */
package app.request

import app.data.DataList
import io.reactivex.Observable

class ActionRequest<T>(private val action:()->List<T>) : BaseRequest<T>() {
    override fun action(): Observable<DataList<T>> {
        return Observable.just(
            DataList(action.invoke(), null)
        )
    }

    override fun fetchAll(): List<T> {
        return listOf()
    }
}

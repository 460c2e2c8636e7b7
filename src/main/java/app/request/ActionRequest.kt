package app.request

import app.data.DataList
import io.reactivex.Observable
import l4.d.y.e.d.u

/**
 * The lambda runs each time action() is called. fetchAll always returns an empty list and never
 * reads a cache.
 */
class ActionRequest<T>(private val action:()->List<T>) : BaseRequest<T>() {
    override fun action(): k<DataList<T>> {
        return u(
            DataList(action.invoke(), null)
        )
    }

    override fun fetchAll(): List<T> {
        return listOf()
    }
}

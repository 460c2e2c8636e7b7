/*
 * Supplies a request whose action emits one empty page with no next-page extra.
 */
package app.cache.sync

import app.data.DataList
import app.request.BaseRequest
import io.reactivex.Observable

class EmptyCacheSource<T> : BaseRequest<T>() {
    override fun action() = Observable.just(DataList<T>(emptyList(), null))
}

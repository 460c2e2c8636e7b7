/*
 * Serves the sorted session list from SessionStore as a BaseRequest result.
 */
package app.data.api.session

import app.algorithm.dao.SessionStore
import app.data.DataList
import app.request.BaseRequest
import com.milerix.app.box.Session
import io.reactivex.Observable

/**
 * All stored sessions, sorted, as one page.
 */
class SessionListRequest : BaseRequest<Session>() {
    /**
     * fromCallable reads the store on each subscription; a failed read reaches subscribers as
     * onError.
     */
    override fun fetch(): Observable<DataList<Session>> =
        Observable.fromCallable { DataList(SessionStore.findAllSorted(), null) }
}

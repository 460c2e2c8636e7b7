/*
 * Emits all sessions from SessionStore.findAllSorted as one page with a null cursor.
 */
package app.solve.sync

import com.milerix.app.box.Session
import app.algorithm.dao.SessionStore
import app.data.DataList
import app.request.BaseRequest
import io.reactivex.Observable

class SessionListLoader : BaseRequest<Session>() {
    override fun action(): Observable<DataList<Session>> {
        return Observable.just(DataList(SessionStore.findAllSorted(), null))
    }
}

package app.solve.sync

import com.milerix.app.box.Session
import app.algorithm.dao.SessionStore
import app.data.DataList
import app.request.BaseRequest
import io.reactivex.Observable
import l4.d.y.e.d.u

class SessionListLoader : BaseRequest<Session>() {
    override fun action(): k<DataList<Session>> {
        // Passes null as the DataList's second argument, where the solve queries pass their last
        // item.
        return u(DataList(SessionStore.findAllSorted(), null))
    }
}

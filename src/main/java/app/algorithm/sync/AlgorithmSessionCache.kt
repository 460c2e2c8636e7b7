/*
 * Reads the signed-in user's algorithm sessions for one puzzle group from the local ObjectBox
 * store; fetchAll runs the query and action wraps that list in a single DataList with a null
 * second argument.
 */
package app.algorithm.sync

import app.box.meta.AlgorithmSessionInfo
import app.box.meta.StoreManager
import app.data.DataList
import app.migration.SessionManager
import app.request.BaseRequest
import com.milerix.app.box.AlgorithmSession
import io.objectbox.kotlin.boxFor
import io.objectbox.kotlin.query
import io.reactivex.Observable

class AlgorithmSessionCache(val groupId: Int) :
    BaseRequest<AlgorithmSession>() {

    override fun action(): Observable<DataList<AlgorithmSession>> {
        // The query runs when action is called, not on subscription, because Observable.just
        // receives an already computed list.
        return Observable.just(fetchAll()).map {
            DataList(it, null)
        }
    }

    override fun fetchAll(): List<AlgorithmSession> {
        val box = StoreManager.openStore(SessionManager.userId, true).boxFor<AlgorithmSession>()
        return box.query {
            equal(AlgorithmSessionInfo.puzzle, groupId.toLong())
            // Flag 0 sorts by downloadTime ascending, so the earliest downloaded session comes
            // first.
            order(AlgorithmSessionInfo.downloadTime, 0)
        }.find()
    }


}

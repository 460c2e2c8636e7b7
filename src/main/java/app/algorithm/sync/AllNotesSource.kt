/*
 * Loads every AlgorithmNote from the current user's store with an unfiltered query and emits them
 * once, as a single DataList whose second value is null.
 */
package app.algorithm.sync

import com.milerix.app.box.AlgorithmNote
import io.reactivex.Observable

import app.box.meta.StoreManager
import app.migration.SessionManager
import app.data.DataList
import app.request.BaseRequest

internal class AllNotesSource : BaseRequest<AlgorithmNote>() {

    override fun fetch(): Observable<DataList<AlgorithmNote>> {
        val note = StoreManager.openStore(SessionManager.userId, true).boxFor(AlgorithmNote::class.java)
        return Observable.just(DataList(note.query().build().find(), null))
    }
}

/*
 * Fetches up to 20 sessions from "alg_sessions2" that fall after the stored update marker, mapped
 * by GameSnapshotListMapper.
 */
package app.algorithm.sync

import app.data.DataList
import app.event.Setting
import app.flow.documentRef
import app.flow.startAfterQuery
import app.puzzle.model.AlgorithmSessionModel
import app.request.BaseRequest
import app.api.GameSnapshotListMapper
import app.api.PublishedAfterFilter
import durdinapps.rxfirebase2.RxFirestore
import io.reactivex.Observable

class RecentSessionsRequest : BaseRequest<AlgorithmSessionModel>() {

    override fun action(): Observable<DataList<AlgorithmSessionModel>> {

        val updatedCount = Setting.algorithm_session_update_count.get()

        // The marker is moved forward by SessionListMapper in TopSessionsRequest. While it is zero
        // or below, one empty DataList is emitted and no query runs.
        if (updatedCount <= 0) {
            val dataList = DataList<AlgorithmSessionModel>(emptyList(), null)
            return Observable.just(dataList)
        }

        // Fetch only sessions past the stored update marker
        val query = documentRef("alg_sessions2")
            .startAfterQuery(null, PublishedAfterFilter(updatedCount))
            .limit(20L)

        return RxFirestore.getCollection(query)
            .toObservable()
            .map(GameSnapshotListMapper) as Observable<DataList<AlgorithmSessionModel>>
    }


}

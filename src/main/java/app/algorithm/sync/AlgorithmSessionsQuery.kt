package app.algorithm.sync

import app.api.GroupListMapper
import app.api.KeyedCache
import app.api.UserPostsQuery2
import app.data.DataList
import app.flow.documentRef
import app.flow.queryToObservable
import app.flow.startAfterQuery
import app.puzzle.model.AlgorithmSessionModel
import app.request.BaseRequest
import io.reactivex.Observable

/**
 * The published algorithm sessions of one user, as shown on the user's profile, ten per page and
 * cached per user.
 */
class AlgorithmSessionsQuery(private val userId: String) : BaseRequest<AlgorithmSessionModel>(
    KeyedCache("alg_sessions2", "profileSessions+$userId", AlgorithmSessionModel::class.java)
) {

    override fun action(): Observable<DataList<AlgorithmSessionModel>> {
        // Continues after the sessions already loaded in data.
        return documentRef("alg_sessions2").startAfterQuery(data, UserPostsQuery2(userId)).limit(10)
            .queryToObservable().toObservable()
            .map(GroupListMapper)
    }
}

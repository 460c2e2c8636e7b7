/*
 * Fetches the given user's algorithm sessions from "alg_sessions2" in pages of 50. Results are
 * cached under a key that includes the user id, and the request records how many of the fetched
 * sessions are private.
 */
package app.algorithm.sync

import app.api.GroupListMapper
import app.api.KeyedCache
import app.api.UserPostsQuery2
import app.data.DataList
import app.event.Setting
import app.flow.documentRef
import app.flow.queryToObservable
import app.flow.startAfterQuery
import app.puzzle.model.AlgorithmSessionModel
import app.request.BaseRequest
import io.reactivex.Observable

class FetchUserSessions(private val userId: String) : BaseRequest<AlgorithmSessionModel>(
    KeyedCache("alg_sessions2", "userAlgorithmSessions+$userId", AlgorithmSessionModel::class.java)
) {

    override fun action(): Observable<DataList<AlgorithmSessionModel>> {
        return documentRef("alg_sessions2").startAfterQuery(
            data,
            UserPostsQuery2(userId)
        ).limit(50).
        queryToObservable().toObservable().
        map(GroupListMapper).doOnNext { dataList ->
            Setting.sessionCount.set(dataList.items
                .filter { session -> !session.is_public }.size)
        }
    }


}

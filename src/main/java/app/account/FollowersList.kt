/*
 * Pages the ids of users who follow a given user, ten per page, cached under a key built from that
 * id. The query starts after the cursor held in data, and each page is mapped to following models
 * and then reduced to their userId fields.
 */
package app.account

import app.api.KeyedCache
import app.data.DataList
import app.flow.documentRef
import app.flow.queryToObservable
import app.flow.startAfterQuery
import app.following.model.UserFollowingModel
import app.request.BaseRequest
import app.api.FollowersQuery
import app.api.CompetitionListMapper2
import io.reactivex.Observable
import io.reactivex.functions.Function

class FollowersList(
    val userId: String
): BaseRequest<String>(
    KeyedCache("users_following", "followers+$userId", String::class.java)
) {
    override fun action(): Observable<DataList<String>> {
        val query = startAfterQuery(documentRef("users_following"), data, FollowersQuery(userId)).limit(10L)
        return queryToObservable(query)
            .toObservable()
            .map(CompetitionListMapper2)
            .map(FollowersIdMapper)
    }

    object FollowersIdMapper: Function<DataList<UserFollowingModel>, DataList<String>> {
        override fun apply(it: DataList<UserFollowingModel>): DataList<String> {
            // Only the items become ids; extra is passed through unchanged.
            return DataList(it.items.map(UserFollowingModel::userId), it.extra)
        }
    }
}

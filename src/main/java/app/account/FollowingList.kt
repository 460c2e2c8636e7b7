/*
 * Pages the ids a user follows, ten at a time. For the signed-in user the page comes from the
 * local entity box, returning the last item's updated time as extra. For anyone else it comes from
 * the remote users_following query, starting after data. Both branches yield a DataList of
 * followed ids.
 */
package app.account

import app.api.KeyedCache
import app.data.DataList
import app.flow.documentRef
import app.flow.queryToObservable
import app.flow.startAfterQuery
import app.following.model.UserFollowingModel
import app.request.BaseRequest
import app.api.FollowingQuery
import app.api.ProfileListMapper2
import app.box.Following_
import app.migration.SessionManager
import app.algorithm.dao.FollowingEntity
import io.reactivex.Observable
import io.reactivex.functions.Function

class FollowingList(
    val userId: String
): BaseRequest<String>(
    KeyedCache("users_following", "following+$userId", String::class.java)
) {
    override fun action(): Observable<DataList<String>> {
        val data = data
        return if (userId == SessionManager.userId) {
            // the signed-in user's list is read from the local box
            val last = data as? Long ?: System.currentTimeMillis()
            val builder = FollowingEntity.box.query()
            builder.equal(Following_.type, 0L)
            builder.less(Following_.updated, last)
            builder.order(Following_.updated, 1)
            val list = builder.build().find(0L, 10L)
            // An empty page yields a null extra.
            Observable.just(DataList(list.map { it.to }, list.lastOrNull()?.updated))
        } else {
            val query = startAfterQuery(documentRef("users_following"), data, FollowingQuery(userId, 0)).limit(10L)
            queryToObservable(query)
                .toObservable()
                .map(ProfileListMapper2)
                .map(FollowingIdMapper)
        }
    }


    object FollowingIdMapper
        : Function<DataList<UserFollowingModel>, DataList<String>> {
        override fun apply(it: DataList<UserFollowingModel>): DataList<String> {
            return DataList(it.items.map(UserFollowingModel::followingId), it.extra)
        }
    }
}

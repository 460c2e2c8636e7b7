/*
 * Searches users by name and mixes the results with the locally stored followed users. With a
 * non-empty name, it queries the users collection through UsernameLowerFilter, wraps each hit as a
 * Viewer and appends the followed users as Members. With an empty name, only the followed users
 * are returned. A failed search posts a FailedToast and falls back to the followed users alone.
 */
package app.post.actions

import app.algorithm.dao.FollowingEntity
import app.api.ProfileListMapper
import app.api.UsernameLowerFilter
import app.box.Following_
import app.data.DataList
import app.flow.documentRef
import app.flow.listToObservable
import app.flow.postEvent
import app.flow.queryToObservable
import app.flow.startAfterQuery
import app.following.model.SimpleUserModel
import app.request.BaseRequest
import app.storage.FailedToast
import app.user.UserProfileRequest
import io.objectbox.kotlin.query
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class UserSearchSource(var username: String) : BaseRequest<BaseUserAction>() {

    /**
     * FollowingLoader runs once, on first access, and its result is reused by every later fetch of
     * this instance.
     */
    val following: List<BaseUserAction> by lazy(FollowingLoader)

    override fun fetch(): Observable<DataList<BaseUserAction>> {
        // Search errors go to SearchErrorHandler and are then replaced by a list holding only the
        // followed users, so this branch does not end in an error.
        return if(username.isNotEmpty()) {
            // null is passed where the other sources pass data, so no loaded list is supplied to
            // startAfterQuery.
            val query = startAfterQuery(documentRef("users"), null, UsernameLowerFilter(username))
                    .limit(10).queryToObservable().toObservable().map(ProfileListMapper.instance)

            // Followed users are appended after the hits and the page's extra is kept; 3 hits and
            // 2 followed users give 5 items, with the Viewers first.
            query.map { data1: DataList<SimpleUserModel> ->
                DataList(data1.items.map<SimpleUserModel, BaseUserAction>(BaseUserAction::Viewer) + following, data1.extra)
            }.doOnError(SearchErrorHandler).onErrorReturnItem(DataList(following, null))
        } else {
            // With an empty name, the followed list is wrapped with a null extra.
            listToObservable(following).map(ListToDataMapper)
        }
    }

    object ListToDataMapper : Function<List<BaseUserAction>, DataList<BaseUserAction>> {
        override fun apply(list: List<BaseUserAction>): DataList<BaseUserAction> {
            return DataList(list, null)
        }
    }

    object SearchErrorHandler : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            // A null error message becomes an empty string.
            postEvent(FailedToast(error.message ?: ""))
        }
    }

    // Locally stored followed users, sorted by creation time
    object FollowingLoader : () -> List<BaseUserAction.Member> {
        override fun invoke(): List<BaseUserAction.Member> {
            // Reads the Following_.to strings from records whose id equals true and whose type
            // equals 0, ordered by Following_.value with flag 1.
            val followingIds = FollowingEntity.newEntity().query {
                equal(Following_.id, true)
                equal(Following_.type, 0L)
                order(Following_.value, 1)
            }.property(Following_.to).findStrings()
            // Ids with no cached profile are dropped by mapNotNull, so only users with a cached
            // profile appear.
            val followingRecords = followingIds.mapNotNull { UserProfileRequest(it).cached() }
            // The final order comes from createdAt, ascending with nulls first, and replaces the
            // order from the database query.
            return followingRecords.sortedWith(compareBy(SimpleUserModel::createdAt)).map(BaseUserAction::Member)
        }
    }
}

/*
 * Pages through posts matching UserIdFilter for one user, ten per fetch, and maps each page with
 * ProfileSnapshotListMapper.
 */
package app.post.actions

import app.api.KeyedCache
import app.api.ProfileSnapshotListMapper
import app.api.UserIdFilter
import app.model.topic.PostModel
import app.request.BaseRequest
import app.flow.documentRef
import app.flow.queryToObservable
import app.flow.startAfterQuery

/**
 * The cache key is the bare user id, with no prefix, unlike the other sources in this package.
 */
class UserPostsSource(val userId: String)
    : BaseRequest<PostModel>(KeyedCache("posts", userId, PostModel::class.java)){

    override fun fetch() = startAfterQuery(documentRef("posts"), data, UserIdFilter(userId))
        .limit(10)
        .queryToObservable().toObservable().map(ProfileSnapshotListMapper.instance)
}

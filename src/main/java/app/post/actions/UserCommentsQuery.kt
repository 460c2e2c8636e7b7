/*
 * Pages through comments matching AtUsersQuery for one user, ten per fetch. Pages are cached under
 * "at+" plus the user id and mapped by ItemSnapshotMapper.
 */
package app.post.actions

import app.api.KeyedCache
import app.api.AtUsersQuery
import app.api.ItemSnapshotMapper
import app.flow.documentRef
import app.flow.queryToObservable
import app.flow.startAfterQuery
import app.model.topic.CommentModel
import app.request.BaseRequest

class UserCommentsQuery(val userId: String) : BaseRequest<CommentModel>(KeyedCache("comments", "at+" + userId, CommentModel::class.java)) {

    override fun fetch() = startAfterQuery(documentRef("comments"), data, AtUsersQuery(userId))
        .limit(10)
        .queryToObservable().toObservable().map(ItemSnapshotMapper.instance)
}

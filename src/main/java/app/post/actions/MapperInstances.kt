package app.post.actions

import app.api.ItemSnapshotMapper
import app.api.ProfileSnapshotListMapper
import app.api.SnapshotToModelListAlt
import app.data.DataList
import app.model.topic.CommentModel
import app.model.topic.PostModel
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.functions.Function

/** Posts with the raw snapshots of their page. */
@Suppress("UNCHECKED_CAST")
val ProfileSnapshotListMapper.instance: Function<QuerySnapshot, DataList<PostModel>>
    get() = Function { apply(it) as DataList<PostModel> }

/** Comments with the raw snapshots of their page. */
@Suppress("UNCHECKED_CAST")
val ItemSnapshotMapper.instance: Function<QuerySnapshot, DataList<CommentModel>>
    get() = Function { apply(it) as DataList<CommentModel> }

/** Posts with the last snapshot of their page. */
val SnapshotToModelListAlt.instance: Function<QuerySnapshot, DataList<PostModel>>
    get() = this

/** Posts in which a user is mentioned. */
typealias UserPostListSource = UserPostsFetch

/** The more-menu of a post: report, and delete for its author. */
typealias PostMenuAction = PostMoreAction

/*
 * Feeds a comment list from a request and keeps it in step with app events. Each TopicCommentModel
 * becomes one row, a MentionReplyModel when the request is a RepliesAction and a ThreadReplyModel
 * otherwise. ReplyAdded events insert a row of that same kind, CommentDeleted events become row
 * indices through CommentIndexMapper, and both merge with the incoming mutations before the parent
 * class handles them.
 */
package app.feed.ui.comments

import app.event.CommentDeleted
import app.event.ReplyAdded
import app.model.comment.CommentModel
import app.post.reply.MentionReplyModel
import app.post.reply.ThreadReplyModel
import app.post.actions.RepliesAction
import core.toObservable
import app.store2.ModelViewModel
import io.reactivex.Observable
import io.reactivex.functions.Function
import app.list.request.CachedListPresenter
import app.request.BaseRequest
import app.model.topic.CommentModel as TopicCommentModel
import app.store.list.InsertData
import app.store.list.ItemViewModel
import app.store.list.ListModel
import app.store.list.ListMutation
import app.store2.Mutation
import app.store2.ViewModelState
import app.store.list.ObservableWrapper

class CommentListStore(postId: String,
                       userId: String,
                       commentId: String,
                       request: BaseRequest<TopicCommentModel>): CachedListPresenter<TopicCommentModel>(request) {

    val postId = postId
    val userId = userId
    val commentId = commentId

    override fun transformMutations(
        mutation: Observable<Mutation>
    ): Observable<Mutation> {
        val commentDeleted = toObservable(CommentDeleted::class.java)
            .flatMap(CommentIndexMapper(this))
        val replyAdded =
            toObservable(ReplyAdded::class.java)
                .filter { it.comment.replyCommentId == commentId || it.comment.rootCommentId == commentId }
                .flatMap<Mutation> {
                    // An empty list gets no insert, so a reply arriving before the first load is
                    // dropped here.
                    if((currentModel() as ListModel).items.isNotEmpty()) {
                        // lastPos is true when the first MentionReplyModel row, or failing that
                        // the first ThreadReplyModel row, carries commentId itself; e.g. rows [c1,
                        // r5] with commentId c1 put the new reply at index 1, below c1, otherwise
                        // at index 0.
                        val lastPos = ((currentModel() as ListModel).items
                            .filterIsInstance(MentionReplyModel::class.java)
                            .firstOrNull()?.currentModel()?.id
                            ?: (currentModel() as ListModel).items
                                .filterIsInstance(ThreadReplyModel::class.java)
                                .firstOrNull()?.currentModel()?.id) == commentId

                        Observable.just(InsertData(
                            if (lastPos) 1 else 0,
                            if (request is RepliesAction) listOf(MentionReplyModel(
                                postId,
                                userId,
                                it.comment,
                                commentId
                            )) else listOf(ThreadReplyModel(
                                postId,
                                userId,
                                it.comment,
                                commentId
                            ))
                        ))
                    }else Observable.empty()
                }

        return super.transformMutations(Observable.merge(mutation, replyAdded, commentDeleted))
    }

    /**
     * index is unused; every model maps to exactly one row.
     */
    override fun createItems(index: Int, model: TopicCommentModel): Observable<out ItemViewModel<out ViewModelState>> {
        return if (request is RepliesAction) {
            Observable.just(MentionReplyModel(postId, userId, model, commentId))
        } else Observable.just(ThreadReplyModel(postId, userId, model, commentId))
    }
}

/**
 * Works against any ModelViewModel whose current model is a ListModel; another model type makes
 * the cast fail.
 */
class CommentIndexMapper(viewModel: ModelViewModel<*>): Function<CommentDeleted, Observable<ListMutation>> {

    val viewModel = viewModel

    // Positions of the items that show the deleted comment
    override fun apply(result: CommentDeleted): Observable<ListMutation> {
        // Only rows whose current model is an app.model.comment.CommentModel can match; e.g. ids
        // [x, y, x] with x deleted give [0, 2] in one ObservableWrapper, and no match emits
        // nothing.
        return (viewModel.currentModel() as ListModel)
            .items.map { it.currentModel() }
            .map { if(it is CommentModel) it.id == result.commentId else false }
            .withIndex().filter { it.value }
            .map { it.index }
            .let { if(it.isEmpty()) Observable.empty() else Observable.just(ObservableWrapper(it)) }
    }
}

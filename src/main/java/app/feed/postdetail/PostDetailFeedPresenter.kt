/*
 * Drives the post detail list. A content item carrying a post becomes the post's view model
 * followed by a sort row. One carrying a comment becomes a reply row. A RefreshPostDetailSort
 * event sent to this presenter swaps the request for one matching the chosen sort, replays its
 * cache and then emits Refresh. CommentAdded and CommentDeleted events become list mutations that
 * insert a new root comment after the sort row or remove matching comment rows. currentPost is set
 * when the post row is built, and comment rows are only produced once it exists.
 */
package app.feed.postdetail

import app.event.CommentAdded
import app.event.CommentDeleted
import app.event.PostNotSupported
import app.event.PostSortChanged
import app.event.RefreshPostDetailSort
import app.feed.comment.PostModel
import app.feed.comment.CommentModel
import app.feed.comment.CommentPresenter
import app.feed.comment.reply.CommentReplyViewModel
import app.feed.list.PagedListModel
import app.flow.justObservable
import app.flow.postEvent
import app.flow.toObservable
import app.glide.toViewModel
import app.list.request.CachedListPresenter
import app.post.actions.PostWithCommentFetch
import app.post.actions.PostWithNewCommentFetch
import app.post.actions.PostWithOldCommentFetch
import app.post.images.LoadingEvent
import app.room.postsort.PostSortViewModel
import app.store.list.InsertData
import app.store.list.ListModel
import app.store.list.ObservableWrapper
import app.store.list.Refresh
import app.store2.Mutation
import app.store2.IEvent
import app.store2.ViewAction
import app.store2.ViewModelState
import app.store.list.ItemViewModel
import io.reactivex.Observable

class PostDetailFeedPresenter(private val postId: String, commentId: String, isSimple: Boolean) : CachedListPresenter<PostDetailItemContent>(PostWithCommentFetch(postId), true) {

    override fun transformEvents(event: Observable<IEvent>): Observable<IEvent> {
        // Only events whose flag is this exact presenter instance are handled, so other detail
        // screens ignore them.
        val refreshRequest = toObservable<RefreshPostDetailSort>().filter { it.flag == this }.flatMap({
            // The old request is cleared before it is replaced. Sort 1 picks
            // PostWithNewCommentFetch, 2 picks PostWithOldCommentFetch, and any other value picks
            // the default fetch.
            request.clear()

            request = when (it.sort) {
                1 -> PostWithNewCommentFetch(postId)
                2 -> PostWithOldCommentFetch(postId)
                else -> PostWithCommentFetch(postId)
            }
            // Cached items from the new request are emitted first, then Refresh.
            Observable.concat(fetchCache().map(ListToWrapperMapper), Observable.just<IEvent>(Refresh))
        }, false, Int.MAX_VALUE)

        return Observable.merge(super.transformEvents(event), refreshRequest)
    }

    override fun handleEvent(event: IEvent): Observable<Mutation> {
        if (event is PostSortChanged) {
            // A sort change pushes Refresh back into the event stream, and the event still reaches
            // the base handler.
            events.onNext(Refresh)
        }
        return super.handleEvent(event)
    }

    override fun transformMutations(mutation: Observable<Mutation>): Observable<Mutation> {
        // Only root comments, those with an empty rootCommentId, for the current post are inserted
        // here.
        val insertComment = toObservable<CommentAdded>().filter { it.postId == currentPost?.postId && it.comment.rootCommentId.isEmpty() }.flatMap({
            val model = currentModel() as ListModel
            // The new comment goes just past the last sort row. For example, rows [post, sort, c1]
            // give 1 + 1 = 2, placing it before c1. With no sort row the index is -1 + 1 = 0, so
            // dataIndex <= 1 emits nothing.
            val dataIndex = model.items.indexOfLast { it is PostSortViewModel } + 1

            if (dataIndex <= 1 || currentPost == null)
                Observable.empty()
            else {
                val commentReply = CommentReplyViewModel(postId, currentPost!!.content, it.comment)
                Observable.just(InsertData(dataIndex, listOf(commentReply)))
            }
        }, false, Int.MAX_VALUE)

        val deleteComment = toObservable<CommentDeleted>().flatMap(SelectedCommentsMapper(this), false, Int.MAX_VALUE)

        return Observable.merge(super.transformMutations(mutation), insertComment, deleteComment)
    }

    override fun createItems(index: Int, model: PostDetailItemContent): Observable<out ItemViewModel<out ViewModelState>> {
        model as PostDetailItemContent

        return if (model.model1 != null) {
            // only post types 0, 1 and 2 can be shown
            val type = model.model1.type
            if (type == 0 || type == 1 || type == 2) {
                // The post view model is used as a CommentPresenter whose state is the post, and
                // that state becomes currentPost for later comment rows.
                val postModel = model.model1.toViewModel(LoadingEvent) as CommentPresenter<*>

                currentPost = postModel.currentModel() as PostModel

                // The same lazily created sort row instance follows the post each time the post
                // item is rebuilt.
                Observable.concat(Observable.just(postModel), commentProvider.justObservable())
            } else {
                // Post types other than 0, 1 and 2 raise PostNotSupported and add no rows.
                postEvent(PostNotSupported(model.model1.id))

                Observable.empty()
            }
        } else if (model.model2 != null && currentPost != null) {
            val commentReply = CommentReplyViewModel(postId, currentPost!!.content, model.model2)
            Observable.just(commentReply)
        } else Observable.empty()
    }

    var currentPost: PostModel? = null

    private val commentProvider: PostSortViewModel by lazy(NewCommentFactory)

    object NewCommentFactory : () -> PostSortViewModel {
        override fun invoke() = PostSortViewModel()
    }

    /**
     * Maps a CommentDeleted event to the positions of rows whose state is a CommentModel with that
     * id. For example, rows [post, sort, c7, c9] with id c9 give [3], and no match emits nothing.
     */
    class SelectedCommentsMapper(private val model: PagedListModel<*>) : io.reactivex.functions.Function<Any, Observable<Mutation>> {
        override fun apply(deleteEvent: Any): Observable<Mutation> = model.currentModel().let {
            it as ListModel

            it.items.map { it.currentModel() }.mapIndexed { index, viewModelState -> index to (viewModelState is CommentModel && viewModelState.id == (deleteEvent as CommentDeleted).commentId) }
                .filter { it.second }.map { it.first }.let {
                    if (it.isEmpty()) Observable.empty()
                    else Observable.just(ObservableWrapper(it))
                }
        }
    }
}

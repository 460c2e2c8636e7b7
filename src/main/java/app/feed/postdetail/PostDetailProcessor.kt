/*
 * Keeps one post's like and comment counts current from app-wide events. transformMutations merges
 * PostLikeChanged (mapped to SetLike), PostUpdated, CommentAdded and CommentDeleted events, each
 * filtered to this postId, into the mutation stream. reduce then applies each one to a single
 * PostDetailDataModel. Both counts start at -1, and the like flag starts from
 * LikeActionEntity.isLiked.
 */
package app.feed.postdetail

import app.event.CommentAdded
import app.event.CommentDeleted
import app.event.PostLikeChanged
import app.event.PostUpdated
import app.event.SetLike
import app.algorithm.dao.LikeActionEntity
import app.flow.BaseEventController
import app.flow.toObservable
import app.store2.Mutation
import app.store2.ViewModelState
import io.reactivex.Observable

class PostDetailProcessor(private val postId: String) : BaseEventController<ViewModelState>() {
    override fun defaultModel(): ViewModelState {
        return postModel
    }


    override fun reduce(model: ViewModelState, mutation: Mutation): ViewModelState {
        // The model is changed in place before super.reduce receives it.
        model as PostDetailDataModel
        when (mutation) {
            is PostUpdated -> {
                model.commentCount = mutation.post.commentCount
                model.likeCount = mutation.post.likeCount
            }
            is CommentDeleted -> --model.commentCount
            is CommentAdded -> ++model.commentCount
            is SetLike -> {
                // likeCount moves only when the flag actually flips. For example, 5 liked and
                // SetLike(false) give 4, and a second SetLike(false) leaves 4.
                if (model.isLike != mutation.like) {
                    model.isLike = mutation.like
                    if (mutation.like) ++model.likeCount else --model.likeCount
                }
            }
        }
        return super.reduce(model, mutation)
    }

    override fun transformMutations(mutation: Observable<Mutation>): Observable<Mutation> {
        val refreshRequest = toObservable<PostUpdated>().filter { postId == it.post.id }
        return Observable.mergeArray(
            toObservable<PostLikeChanged>().filter { postId == it.postId }.map(ToLikeMutationMapper),
            refreshRequest, mutation, toObservable<CommentAdded>().filter { it.postId == postId },
            toObservable<CommentDeleted>().filter { it.postId == postId }
        )
    }

    object ToLikeMutationMapper : io.reactivex.functions.Function<PostLikeChanged, SetLike> {
        override fun apply(likeChanged: PostLikeChanged) = SetLike(likeChanged.like)
    }

    /**
     * The -1 counts stay until a PostUpdated sets them, so a CommentAdded arriving first gives a
     * commentCount of 0.
     */
    private val postModel = PostDetailDataModel(-1, -1, LikeActionEntity.isLiked(postId))
}

/*
 * Item view model that keeps a post's like and comment counts current. transformMutations merges
 * the view's own mutations with bus events for this post's id. It adds CommentAdded, ReplyAdded,
 * CommentDeleted, and PostLikeChanged, which is turned into SetLike. reduce then applies each
 * mutation to the PostModel in place.
 */
package app.feed.comment

import app.event.CommentAdded
import app.event.CommentDeleted
import app.event.PostLikeChanged
import app.event.ReplyAdded
import app.event.SetLike
import app.flow.toObservable
import app.store.list.ItemViewModel
import app.store2.Mutation
import app.store2.ViewModelState
import io.reactivex.Observable

open class CommentPresenter<T:PostModel>(val initModel: T) : ItemViewModel<T>() {

    override fun reduce(r: T, s: Mutation): T
    {
        val p= r as PostModel
        when (s) {
            is SetLike -> {
                // The count changes only when the like state flips. With saved=false and
                // likeCount=3, SetLike(true) gives true and 4; a repeated SetLike(true) leaves 4.
                if(s.like!=p.saved)
                {
                    p.saved=s.like
                    if(s.like)
                     p.likeCount++
                    else
                        p.likeCount--
                }
            }
            is CommentAdded->p.commentCount++
            is ReplyAdded->p.commentCount++
            is CommentDeleted ->{
                // Clamped at zero, so a delete at count 0 stays 0.
                p.commentCount=Math.max(p.commentCount-1,0)
            }
        }
        // Returns the same object that reduce mutated.
        return r
    }
    override fun transformMutations(mutation: Observable<Mutation>): Observable<Mutation> {
        // Each filter reads currentModel when an event arrives, so events are matched against
        // whichever post is current at that moment.
        return Observable.mergeArray(toObservable(CommentAdded::class.java)
                .filter { it.postId== (currentModel as PostModel).postId },
                toObservable(ReplyAdded::class.java)
                        .filter { it.postId== (currentModel as PostModel).postId },
                toObservable(CommentDeleted::class.java)
                        .filter { it.postId== (currentModel as PostModel).postId },
                toObservable(PostLikeChanged::class.java)
                        .filter { it.postId== (currentModel as PostModel).postId }
                        .map( MutationMapper),
                mutation!!)
    }
    override fun defaultModel(): T =initModel
}

/*
 * Converts a bus PostLikeChanged event into a SetLike mutation with the same like flag;
 * CommentPresenter's reduce applies it.
 */
package app.feed.comment

import app.event.PostLikeChanged
import app.event.SetLike
import io.reactivex.functions.Function

object MutationMapper : Function<PostLikeChanged, SetLike> {

    override fun apply(event: PostLikeChanged) = SetLike(event.like)
}

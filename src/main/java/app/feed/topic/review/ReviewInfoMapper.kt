/*
 * Maps a loaded review to a SetReviewed mutation that marks the topic reviewed and carries the
 * review's rating and post id.
 */
package app.feed.topic.review

import app.event.SetReviewed
import app.model.topic.FirebaseReview
import app.store2.Mutation
import io.reactivex.functions.Function

object ReviewInfoMapper : Function<FirebaseReview, Mutation> {
    override fun apply(value: FirebaseReview): SetReviewed {
        return SetReviewed(true, value.rating, value.postId)
    }
}

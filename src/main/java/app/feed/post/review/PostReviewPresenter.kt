package app.feed.post.review

import app.event.PostReview
import app.event.SetIntValue
import app.flow.BaseEventController
import app.post.actions.ProsConsReview
import app.store2.Mutation
import app.store2.ViewAction
import io.reactivex.Observable

/**
 * Review screen store. SetIntValue changes the rating; PostReview posts the pros, cons and verdict
 * as one review of the production, whose success is reported by ProsConsReview itself.
 */
class PostReviewPresenter(
    private val topicId: String,
    private val productionId: String?,
    val title: String,
    rating: Int
) : BaseEventController<PostReviewModel>() {

    private val initialModel = PostReviewModel(rating)

    override fun defaultModel(): PostReviewModel = initialModel

    override fun handleEvent(event: ViewAction): Observable<Mutation> {
        return when (event) {
            is PostReview -> ProsConsReview(
                currentModel().rating, topicId, productionId ?: "", title,
                event.pros, event.cons, event.verdict
            ).execute().flatMap { Observable.empty<Mutation>() }
            else -> super.handleEvent(event)
        }
    }

    override fun reduce(model: PostReviewModel, mutation: Mutation): PostReviewModel {
        if (mutation is SetIntValue) {
            model.rating = mutation.value
        }
        return model
    }
}

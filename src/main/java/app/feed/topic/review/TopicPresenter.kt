/*
 * Holds the topic screen's state: it builds a first TopicModel from cached topic and review data,
 * then refreshes it through reduce. A Dismiss2 action starts a refresh. For non-review topics it
 * reloads the topic document, and for review topics it loads the user's review only if none is
 * recorded yet. Review posts published on the post screen arrive through the event bus and are
 * merged in as SetReviewed mutations. Every mutation is applied to the same TopicModel instance.
 */
package app.feed.topic.review

import app.event.Dismiss2
import app.event.PostNewPostSuccess
import app.event.ProductionChanged
import app.event.SetBooleanValue
import app.event.SetContent
import app.event.SetReviewed
import app.event.SetTopic
import app.flow.BaseEventController
import app.flow.toObservable
import app.follow.ReviewLoader
import app.glide.findContentId
import app.model.topic.FirebaseReview
import app.model.topic.Topic
import app.post.actions.TopicDocument
import app.store2.Mutation
import app.store2.ViewAction
import app.store2.ViewModelState
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class TopicPresenter(id: String, title: String, contentId: String?, type: Int) : BaseEventController<ViewModelState>() {
    private val idHolder = TopicDocument(id)
    /**
     * A type 1 call with a content id skips the topic document. A non-null review from
     * ReviewLoader's current value marks the topic reviewed: rating 4 and post id p give
     * isReviewed true, userRating 4 and postId p.
     */
    private val model8 = if (type == 1 && contentId != null) {
        val reviewData = ReviewLoader(contentId).current()
        TopicModel(id, title, contentId, reviewData != null, type, reviewData?.rating
                ?: 0, reviewData?.postId
                ?: "")
    } else {
        // Otherwise the cached topic document decides the type, and a missing content id is taken
        // from that document.
        val topicLoad = idHolder.current()
        if (topicLoad != null) {
            if (topicLoad.type == 1) {
                val reviewData = ReviewLoader(contentId ?: topicLoad.findContentId()).current()
                TopicModel(id, title, contentId ?: topicLoad.findContentId(), reviewData != null, topicLoad.type, reviewData?.rating
                        ?: 0, reviewData?.postId
                        ?: "")
            } else {
                val contentIdFromDocument = contentId ?: topicLoad.findContentId()
                TopicModel(id, title, contentIdFromDocument, false, topicLoad.type)
            }
        } else {
            // With no cached topic the type is -1, so neither branch of TopicPostAction applies
            // until a Dismiss2 refresh delivers SetTopic.
            TopicModel(id, title, contentId ?: "", false, -1)
        }
    }

    override fun handleEvent(event: ViewAction): Observable<Mutation> {
        return if (event == Dismiss2) {
            if ((currentModel() as TopicModel).type != 1) {
                // ContentLoader expands each emitted topic with no concurrency limit, and
                // delayErrors false makes any error end the stream at once.
                idHolder.request().flatMap(ContentLoader, false, Integer.MAX_VALUE)
            } else {
                // Only load the review when the user has not published one yet
                if ((currentModel() as TopicModel).postId.isEmpty())
                    ReviewLoader((currentModel() as TopicModel).contentId).request().map(RatingMapper)
                else Observable.empty()
            }
        } else super.handleEvent(event)
    }

    override fun transformMutations(mutation: Observable<Mutation>): Observable<Mutation> {
        // Adds event-bus sources to the action-driven mutations, so a review published from the
        // post screen updates this model.
        return Observable.merge(mutation,
                toObservable(PostNewPostSuccess::class.java).filter(SavedFilter).map(SavedMapper),
                toObservable(ProductionChanged::class.java).filter { false }.map(ReviewErrorMapper))
    }

    override fun defaultModel(): ViewModelState = model8

    /**
     * Fields are written on the instance passed in, and that same instance is returned; mutation
     * types not listed here leave it unchanged.
     */
    override fun reduce(model: ViewModelState, mutation: Mutation): ViewModelState {
        (model as TopicModel).run {
            when (mutation) {
                is SetBooleanValue -> {
                    isFollow = mutation.value
                }
                is SetTopic -> {
                    type = mutation.topic.type
                    topicId = mutation.topic.id
                    contentId = mutation.topic.findContentId()
                }
                is SetReviewed -> {
                    isReviewed = mutation.isReviewed
                    userRating = mutation.rating
                    this.postId = mutation.postId
                }
                is SetContent -> {
                    title = mutation.content
                }
            }
            return model
        }
    }

    object SavedFilter : Predicate<PostNewPostSuccess> {
        override fun test(value: PostNewPostSuccess): Boolean {
            // Only review posts pass, so a normal post leaves the reviewed state untouched.
            return value.isReview
        }
    }

    object ReviewErrorMapper : Function<ProductionChanged, Mutation> {
        override fun apply(value: ProductionChanged): Mutation {
            throw NullPointerException()
        }
    }

    object SavedMapper : Function<PostNewPostSuccess, Mutation> {
        override fun apply(value: PostNewPostSuccess): SetReviewed {
            return SetReviewed(true, value.rating, value.postId)
        }
    }

    object RatingMapper : Function<FirebaseReview, Mutation> {
        override fun apply(value: FirebaseReview): SetReviewed {
            return SetReviewed(true, value.rating, value.postId)
        }
    }

    object ContentLoader : Function<Topic, Observable<Mutation>> {
        override fun apply(value: Topic): Observable<Mutation> {
            return if (value.type == 1) {
                val contentId = value.findContentId()
                // concat emits SetTopic first, so type and contentId are set before the review
                // result is reduced; an empty content id skips the review request entirely.
                Observable.concat(Observable.just(SetTopic(value)),
                        if (contentId.isNotEmpty())
                            ReviewLoader(contentId).request().map(ReviewInfoMapper)
                        else Observable.empty()
                )
            } else {
                // The topic's content id too: a topic not cached when the page opened has none yet.
                Observable.just(SetTopic(value))
            }
        }
    }
}

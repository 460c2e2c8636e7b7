/*
 * Submits a rating-only review for a production and reports the outcome as one PostNewPostSuccess
 * event that carries the rating.
 */
package app.post.actions

import app.api.PostOnlyReviewRequest
import app.event.PostNewPostSuccess
import app.flow.callAny
import app.request.CacheBackedRequest
import io.reactivex.Observable
import io.reactivex.functions.Function

class PostOnlyReview(val productionId: String, val rating: Int) : CacheBackedRequest<Unit>() {
    override fun action(): Observable<Unit> {
        // callAny yields Any, which PostOnlyReviewMapper maps to Unit so that it matches the
        // request's type.
        return PostOnlyReviewRequest(productionId, rating).callAny().map(PostOnlyReviewMapper)
    }

    override fun itemsOf(data: Unit): List<Any> {
        val postId = ""
        return listOf(PostNewPostSuccess(postId, true, rating))
    }

    override fun getState() = 2

    object PostOnlyReviewMapper : Function<Any, Unit> {
        override fun apply(it: Any) = Unit
    }
}

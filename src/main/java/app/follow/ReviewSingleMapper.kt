/*
 * Reduces a query result to its first review, throwing NotFoundException when the list is empty or
 * starts with null.
 */
package app.follow

import app.model.topic.FirebaseReview
import app.billing.state.AppException.NotFoundException
import io.reactivex.functions.Function

object ReviewSingleMapper : Function<List<FirebaseReview?>, FirebaseReview> {
    override fun apply(t: List<FirebaseReview?>): FirebaseReview {
        return t.firstOrNull().also { if (it == null) throw NotFoundException }!!
    }
}

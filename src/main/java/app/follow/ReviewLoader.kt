/*
 * Loads the signed-in user's review of one production from the reviews collection, querying by
 * user_id and production_id and reducing the result list to a single review.
 */
package app.follow

import android.text.TextUtils
import app.api.CommentSnapshotListMapper
import app.api.KeyedCache
import app.api.ResultSubscriber
import app.request.CacheBackedRequest
import app.flow.documentRef
import app.flow.queryToObservable
import app.flow.whereEqual
import app.model.topic.FirebaseReview
import app.migration.SessionManager
import com.google.firebase.auth.FirebaseAuth
import io.reactivex.Observable

/**
 * The cache id joins the session user id (empty when null) and the production id, so each user and
 * production pair is cached apart; the id is fixed when the loader is built.
 */
class ReviewLoader(val id: String) : CacheBackedRequest<FirebaseReview>(
        cache = KeyedCache<FirebaseReview>(
                key = "reviews",
                id = "review+${SessionManager.userId ?: ""}+$id",
                clazz = FirebaseReview::class.java)) {
    override fun action(): Observable<FirebaseReview> {
        // With no signed-in uid the stream completes empty, so ReviewSingleMapper never runs and
        // no NotFoundException is raised.
        return FirebaseAuth.getInstance().uid
                .let { userId ->
                    when {
                        userId != null && !TextUtils.isEmpty(userId) -> queryToObservable(documentRef("reviews")
                                .whereEqual("user_id", userId)
                                .whereEqual("production_id", id))
                                .toObservable()
                                .map(CommentSnapshotListMapper)
                                .doOnNext(ResultSubscriber<FirebaseReview>(null))
                        else -> Observable.empty<List<FirebaseReview?>>()
                    }
                }
                .map(ReviewSingleMapper)
    }
}

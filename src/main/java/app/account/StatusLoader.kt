package app.account

import app.api.KeyedCache
import app.billing.state.AppException
import app.flow.documentObservable
import app.flow.documentRef
import app.following.model.StatusModel
import app.request.CacheBackedRequest
import io.reactivex.Observable

/**
 * The user's statuses document (unread counters, coins, name-change time), cached under
 * "statuses" like ProfileLoader caches the profile.
 */
class StatusLoader(private val userId: String, fetched: Boolean = true) :
    CacheBackedRequest<StatusModel>(KeyedCache("statuses", userId, StatusModel::class.java)) {

    private val priority: Int = if (fetched) 1 else 3

    override fun action(): Observable<StatusModel> {
        return documentRef("statuses")
            .document(userId)
            .documentObservable()
            .toObservable()
            .flatMap { document ->
                // A missing document is an error, as for the profile.
                val status = if (document.exists()) document.toObject(StatusModel::class.java) else null
                if (status != null) Observable.just(status)
                else Observable.error<StatusModel>(AppException.NotFoundException)
            }
    }

    override fun getState(): Int = priority
}

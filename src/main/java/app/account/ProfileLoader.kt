/*
 * Loads one user's profiles document as a ProfileModel, turning each snapshot into a model through
 * ReviewDocumentMapper, and caches it under the profiles key for that user id.
 */
package app.account

import app.api.KeyedCache
import app.api.NoOpConsumer
import app.api.ReviewDocumentMapper
import app.flow.documentObservable
import app.flow.documentRef
import app.following.model.ProfileModel
import app.request.CacheBackedRequest
import io.reactivex.Observable

/**
 * 角色：Profile加载
 */
class ProfileLoader(private val userId: String, fetched: Boolean = true) : CacheBackedRequest<ProfileModel>(KeyedCache("profiles", userId, ProfileModel::class.java)) {

    /**
     * The default fetched=true gives state 1; passing false, as UserInfoLoader does, gives 3.
     */
    private val priority: Int = if (fetched) 1 else 3

    override fun action(): Observable<ProfileModel> {
        return documentRef("profiles")
                .document(userId)
                .documentObservable()
                .toObservable()
                .flatMap(ReviewDocumentMapper, false, Int.MAX_VALUE)
                .doOnNext(NoOpConsumer(null))
    }

    override fun getState(): Int = priority
}

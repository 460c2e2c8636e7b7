/*
 * Loads a user document by id and emits it as a SimpleUserModel, cached under that id in the users
 * cache. When it is the signed-in user, it is also saved to the session. frozen sets what getState
 * reports: 1 when true, 3 when false.
 */
package app.account

import app.api.DocumentToObservable
import app.api.NoOpConsumer
import app.api.KeyedCache
import app.flow.documentRef
import app.flow.documentObservable
import app.migration.SessionManager
import app.migration.UserStore
import app.following.model.SimpleUserModel
import app.request.CacheBackedRequest
import io.reactivex.Observable

class UserProfile(
    private val userId: String,
    frozen: Boolean = true
): CacheBackedRequest<SimpleUserModel>(
    KeyedCache("users", userId, SimpleUserModel::class.java)
) {
    override fun action(): Observable<SimpleUserModel> {
        val userRef = documentRef("users").document(userId)
        return userRef.documentObservable()
            .toObservable()
            .flatMap(DocumentToObservable)
            .doOnNext(NoOpConsumer<SimpleUserModel>(null))
            .doOnNext {
                if (userId == SessionManager.userId) SessionManager.saveUser(it)
            }
    }

    override fun itemsOf(data: SimpleUserModel): List<Any> {
        // Publishes the user as a side effect and contributes no list items.
        UserStore.publishUser(data)
        return emptyList()
    }

    private val cachePolicy: Int =
        if (frozen) 1 else 3

    override fun getState(): Int = cachePolicy
}

/*
 * Reads one users document by id and maps each snapshot to a SimpleUserModel through
 * DocumentToAlgorithmMapper, caching the result under the users key for that id.
 */
package app.account

import app.api.DocumentToAlgorithmMapper
import app.api.KeyedCache
import app.event.UserInfoUpdated
import app.flow.documentObservable
import app.flow.documentRef
import app.following.model.SimpleUserModel
import app.migration.UserStore
import app.migration.UserCache
import app.model2.BaseUser
import app.request.CacheBackedRequest
import io.reactivex.Observable

/**
 * 角色：用户DocumentLoader
 */
class UserDocumentLoader @JvmOverloads constructor(private val id: String) : CacheBackedRequest<SimpleUserModel>(KeyedCache("users", id, SimpleUserModel::class.java)) {

    override fun action(): Observable<SimpleUserModel> {
        return documentRef("users")
                .document(id)
                .documentObservable()
                .toObservable()
                .flatMap(DocumentToAlgorithmMapper, false, Int.MAX_VALUE)
    }

    /**
     * Each loaded user is published to UserCache, then announced as one UserInfoUpdated carrying its
     * id, description and thumbnail.
     */
    override fun itemsOf(data: SimpleUserModel): List<UserInfoUpdated> {
        // Publishing is a side effect of every call, so calling itemsOf twice for the same user
        // calls publishUser twice.
        UserCache.publishUser(data)
        return listOf(UserInfoUpdated(BaseUser(data.id, data.description, data.thumbnail)))
    }
}

/*
 * Builds a Firestore query for the signed-in user's tags under user_data. It fetches documents
 * whose updated field is after the repository's last sync time, ordered by updated, and maps the
 * results through QueryResultMapper.
 */
package app.login

import com.google.firebase.Timestamp

import app.api.QueryResultMapper
import app.flow.AppConfig
import app.flow.documentRef
import app.sync.SyncRepository

import durdinapps.rxfirebase2.RxFirestore

import io.reactivex.Observable
import io.reactivex.functions.Function

import java.util.Date

class TagsFetchMapper(
    private val repository: SyncRepository<*, *>
) : Function<Unit, Observable<Any>> {
    override fun apply(value: Unit): Observable<Any> {
        val lastTime = repository.lastSyncTime
        // Requires AppConfig.user to be set; otherwise the !! throws NullPointerException.
        val userId = AppConfig.user!!.id
        val userDataRef = documentRef("user_data")
        val userDoc = userDataRef.document(userId)
        val tags = userDoc.collection("tags")
        // With no recorded sync time the bound is 0 ms since the epoch, so every tag with a later
        // updated value is fetched.
        val tagsQuery = tags.whereGreaterThan("updated", Timestamp(Date(lastTime ?: 0)))
        val collection = tagsQuery.orderBy("updated")
        return RxFirestore.getCollection(collection).toObservable().map(QueryResultMapper)
    }
}

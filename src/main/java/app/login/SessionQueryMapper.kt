/*
 * Queries the current service's sessions collection for documents updated after the last sync
 * time, sorted by ascending update time, and maps the query results through SearchResultMapper.
 */
package app.login

import app.api.SearchResultMapper
import app.flow.AppConfig
import app.flow.documentRef
import app.flow.queryToObservable
import app.sync.SessionSync
import com.google.firebase.Timestamp
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.Date

class SessionQueryMapper(private val repository: SessionSync) : Function<Unit, Observable<out Any>> {

    override fun apply(t: Unit): Observable<out Any> {
        // With no recorded sync time, 0 stands for the epoch, so every session that has a later
        // update time is fetched.
        val lastSyncTime = repository.lastSyncTime?:0L
        return documentRef("user_data")
                .document(AppConfig.service!!.id)
                .collection("sessions")
                .whereGreaterThan("updated", Timestamp(Date(lastSyncTime)))
                .orderBy("updated")
                .queryToObservable()
                .toObservable()
                .map(SearchResultMapper)
    }
}

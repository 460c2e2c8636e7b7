/*
 * Builds a Firestore query on user_data/uid/solves for documents whose updated timestamp is later
 * than the sync's last sync time, sorted by updated in ascending order. Each query result is
 * mapped through QueryToSurveys.
 */
package app.login

import app.api.QueryToSurveys
import app.flow.documentRef
import app.flow.queryToObservable
import app.sync.SolveSync
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.Date

// Streams the signed-in user's solves changed since the last sync; empty when no user is signed in.
internal class UserSolvesFetcher constructor(private val sync: SolveSync) : Function<Unit, Observable<out Any>> {
    override fun apply(it: Unit): Observable<out Any> {
        val lastSync = sync.lastSyncTime
        val uid = FirebaseAuth.getInstance().uid
        val query = uid?.run {
            // A null lastSyncTime becomes 0 ms, the Unix epoch, so the first sync fetches every
            // solve updated after it.
            documentRef("user_data").document(uid).collection("solves")
                    .whereGreaterThan("updated", Timestamp(Date(lastSync ?: 0L)))
                    .orderBy("updated")
        }
        return if (query == null) Observable.empty() else queryToObservable(query).toObservable().map(QueryToSurveys)
    }
}

/*
 * Syncs the user's sessions between the local session store and the sessions subcollection under
 * the user's user_data document in Firestore. Upload checks send a request with the version and
 * the store's version. Remote changes stream from documents updated since the last sync, and
 * single sessions are fetched by id. A full sync reads every locally stored session, saves each
 * one and folds the results into one completion signal.
 */
package app.sync

import app.algorithm.dao.SessionStore
import app.api.CheckSessionUploadRequest
import app.api.DocumentChangeMapper
import app.api.OptionalLikeMapper
import app.api.StoragePath
import app.api.ApiRequest
import app.flow.catchErrorWithRetry
import app.flow.documentObservable
import app.flow.documentRef
import app.flow.queryChanges
import app.following.model.SyncModel
import app.following.model.UploadSessionSyncModel
import app.migration.SessionManager
import app.model.solve.SessionModel
import app.remote.model.Model
import app.remote.model.TypedItem
import app.solve.sync.NonEmptyListFilter
import app.solve.sync.SessionSaver
import app.solve.sync.SolveQueryEmitter
import app.solve.sync.SyncDataModel
import app.box.meta.StoreManager
import com.milerix.app.box.Session
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.Query
import io.reactivex.Observable
import java.util.Date

class SessionSync(sync: SyncModel) :
    BaseSyncRepository<Session, SessionModel>(sync, SessionStore) {
    
    override fun createRequest(version: Long): ApiRequest {
       // Sends the requested version together with the local store's current version.
       return CheckSessionUploadRequest(version, (store.version))
    }

    override fun observeRemote(): Observable<List<TypedItem<SessionModel>>> {
        val lastTime = lastSyncTime

        // Returns an empty stream when no user is signed in. Otherwise changes are ordered by
        // updated ascending, the field the range filter uses.
        return FirebaseAuth.getInstance().uid?.let { uid ->
            val query = documentRef("user_data").document(uid)
                .collection("sessions")
                .whereGreaterThan("updated", Timestamp(Date(lastTime ?: 0L)))
                .orderBy("updated", Query.Direction.ASCENDING)
            queryChanges(query).toObservable().map(DocumentChangeMapper)
        } ?: Observable.empty()
    }

    override fun createPageRequest(version: Long) =
         StoragePath.SessionPath(version)

    override fun getSyncIds(sync: SyncModel): List<Long> = sync.sessions.orEmpty()
    override fun createUpdate(version: Long): Model = UploadSessionSyncModel(FieldValue.arrayUnion(version))

    override fun syncAllData(): Observable<Unit> {
        // Opens the store for the current user id. The local store value shadows the repository's
        // store property inside this method.
        val domain = StoreManager.openStore(SessionManager.userId ?: "", true)
        val store = domain.boxFor(Session::class.java)

        // Loads the stored sessions and uploads them one by one
        val observable = Observable.create(SolveQueryEmitter(store))
            .filter(NonEmptyListFilter)
            .flatMapIterable { it }
            .flatMap(SessionSaver(store))

        // reduce emits only after every save has completed. Because it has a seed, it still emits
        // once when there are no sessions, so a successful run yields exactly one Unit.
        val result = observable.reduce(SyncDataModel()) { total, newItem ->
            total + newItem
        }.toObservable().map { Unit }
        return result
    }

    override fun observeById(id: String): Observable<SessionModel> {
        // A missing user gives an empty stream, and the retry wrapper is applied in both cases.
        val observable = FirebaseAuth.getInstance().uid?.let { uid ->
            documentRef("user_data").document(uid)
                .collection("sessions")
                .document(id)
                .documentObservable().toObservable()
                .flatMap(OptionalLikeMapper)
        } ?: Observable.empty()
        return observable.catchErrorWithRetry(false)
    }

    override val batchSize = 20
}

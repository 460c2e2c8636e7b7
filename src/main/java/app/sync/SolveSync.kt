/*
 * Syncs the user's solves between the local solve store and the solves subcollection under
 * user_data in Firestore, and turns each synced batch into app events. Synced entries are split
 * into keys reported as deleted and journal ids to refresh. Events built from the solves are
 * posted first, then one deletion event, then one update per journal. Remote changes stream from
 * documents newer than the last sync, and a full sync saves every stored solve.
 */
package app.sync

import app.algorithm.dao.SolveStore
import app.api.ApiRequest
import app.api.ChangeToPostMapper
import app.api.CheckUploadRequest
import app.api.ModelMapper2
import app.api.StoragePath
import app.event.JournalUpdated
import app.event.SolvesDeleted
import app.flow.catchErrorWithRetry
import app.glide.buildSyncEvents
import app.flow.documentObservable
import app.flow.documentRef
import app.flow.postEvent
import app.flow.queryChanges
import app.following.model.SyncModel
import app.following.model.UploadSolveSyncModel
import app.model.KeyedDataItem
import app.model.KeyedListValue
import app.model.KeyedValue
import app.model.solve.SolveModel
import app.remote.model.Model
import app.remote.model.TypedItem
import app.solve.sync.ListToObservable2
import app.solve.sync.NonEmptyListFilter2
import app.solve.sync.SolveListEmitter
import app.solve.sync.SolveSaver
import app.solve.sync.SyncDataModel
import app.box.meta.StoreManager
import app.migration.SessionManager
import com.milerix.app.box.Solve
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import io.reactivex.Observable
import java.util.Date

class SolveSync(sync: SyncModel) :
    BaseSyncRepository<Solve, SolveModel>(sync, SolveStore) {

    override fun onItemsSynced(data: List<KeyedValue<Solve?>>) {
        // Insertion-ordered sets drop duplicate keys and journal ids while keeping first-seen
        // order, so three entries in journal 5 give a single JournalUpdated(5).
        val deletedItems = LinkedHashSet<String>()
        val migrationChanges = LinkedHashSet<Int>()
        for (entry in data) {
            // Entries of the two keyed kinds add only their key. Every other entry must carry
            // data, and its addJournal id is collected.
            when (entry) {
                is KeyedListValue -> deletedItems.add(entry.key)
                is KeyedDataItem -> deletedItems.add(entry.key)
                else -> migrationChanges.add(entry.data!!.addJournal)
            }
        }

        // Events are built from every entry that has data, including the keyed kinds, and they are
        // posted before the deletion and journal events.
        val events = data.mapNotNull { it.data }
            .buildSyncEvents()
        events.forEach { it.postEvent() }
        if (deletedItems.isNotEmpty()) {
            SolvesDeleted(deletedItems.toList()).postEvent()
        }
        migrationChanges.forEach { journalId ->
            JournalUpdated(journalId).postEvent()
        }
    }

    override fun createRequest(version: Long): ApiRequest{
        // Pairs the requested version with the local store's current version.
        return CheckUploadRequest(version, (store.version))
    }

    override fun observeRemote(): Observable<List<TypedItem<SolveModel>>> {
        val lastTime = lastSyncTime
        // With no signed-in user the stream completes empty. A null last sync time starts from the
        // epoch, and ordering by updated matches the field of the range filter.
        return FirebaseAuth.getInstance().uid?.let { uid ->
            val query = documentRef("user_data").document(uid)
                .collection("solves")
                .whereGreaterThan("updated", Timestamp(Date(lastTime ?: 0L)))
                .orderBy("updated")
            queryChanges(query).toObservable().map(ChangeToPostMapper)
        } ?: Observable.empty()
    }

    override fun createPageRequest(version: Long) =
         StoragePath.SolvePath(version)

    override fun getSyncIds(sync: SyncModel): List<Long> = sync.solves.orEmpty()
    override fun createUpdate(version: Long): Model = UploadSolveSyncModel(FieldValue.arrayUnion(version))

    override fun syncAllData(): Observable<Unit> {
        // Opens the current user's store. The local store shadows the repository's store property
        // within this method.
        val domain = StoreManager.openStore(SessionManager.userId ?: "", true)
        val store = domain.boxFor(Solve::class.java)

        // Loads the stored solves and uploads them one by one
        val observable = Observable.create(SolveListEmitter(store))
            .filter(NonEmptyListFilter2<Solve>())
            .flatMap(ListToObservable2<Solve>())
            .flatMap(SolveSaver(store))
        // The seeded reduce waits for every save and emits once even when no solves are stored,
        // and the result is reduced to a single Unit for callers.
        val result = observable.reduce(SyncDataModel()) { total, newItem ->
           total + newItem
        }.toObservable().map { Unit }
        return result
    }

    override fun observeById(id: String): Observable<SolveModel> {
        val observable = FirebaseAuth.getInstance().uid?.let { uid ->
            documentRef("user_data").document(uid)
                .collection("solves").document(id)
                .documentObservable().toObservable()
                .flatMap(ModelMapper2)
        } ?: Observable.empty()
        // A missing user gives an empty stream, and the retry wrapper applies in both cases.
        return observable.catchErrorWithRetry(false)
    }

    /**
     * A larger batch than the other repositories. Each repository declares its own size, and this
     * one is 1000 versions.
     */
    override val batchSize = 1000
}

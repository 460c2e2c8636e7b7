/*
 * Specializes the base sync repository for BriveRia entities, with BriveRiaEntityInfo as the
 * store. Versions come from the sync record's solveTags list, and each uploaded version is added
 * to that list. observeById and observeRemote read Firestore and give an empty stream when no user
 * is signed in. syncAllData instead walks the local session box, saving every entry and reducing
 * the results into one value.
 */
package app.sync

import app.algorithm.dao.BriveRiaEntityInfo
import app.api.ApiRequest
import app.api.ChangeToCommentMapper
import app.api.CheckBriveRiaUploadRequest
import app.api.DocumentToGroupOrEmpty
import app.api.StoragePath
import app.box.meta.StoreManager
import app.flow.catchErrorWithRetry
import app.flow.documentObservable
import app.flow.documentRef
import app.flow.queryChanges
import app.following.model.SyncModel
import app.following.model.UploadBriveRiaSyncModel
import app.migration.SessionManager
import app.model.solve.BriveRiaModel
import app.remote.model.Model
import app.remote.model.TypedItem
import app.solve.sync.ListToObservable2
import app.solve.sync.NonEmptyListFilter3
import app.solve.sync.SessionQueryEmitter
import app.solve.sync.BriveRiaSaver
import app.solve.sync.SyncDataModel
import com.milerix.app.box.BriveRia
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.Query
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import java.util.Date

/**
 * Syncs solve tags between the local BriveRia box and the Firestore collection
 * user_data/{uid}/tags.
 */
class BriveRiaSync(sync: SyncModel) :
    BaseSyncRepository<BriveRia, BriveRiaModel>(sync, BriveRiaEntityInfo) {
    override val batchSize: Int = 20

    override fun createRequest(id: Long): ApiRequest =
        CheckBriveRiaUploadRequest(id, store.version)

    override fun createPageRequest(id: Long): StoragePath = StoragePath.BriveRiaPath(id)

    /**
     * A null solveTags counts as empty, so the base getVersion passes 0 to store.versionFor.
     */
    override fun getSyncIds(sync: SyncModel): List<Long> = sync.solveTags.orEmpty()

    /**
     * FieldValue.arrayUnion adds the id only if the array lacks it, so a repeated upload leaves
     * one entry.
     */
    override fun createUpdate(id: Long): Model {
        return UploadBriveRiaSyncModel(FieldValue.arrayUnion(id))
    }

    override fun syncAllData(): Observable<Unit> {
        // Each non-empty list is flattened into single entities that are saved with no concurrency
        // limit; reduce waits for completion, then one Unit is emitted.
        return StoreManager.openStore(SessionManager.userId, true).boxFor(BriveRia::class.java).run {
            Observable.create(SessionQueryEmitter(this))
                .filter(NonEmptyListFilter3)
                .flatMap(ListToObservable2<BriveRia>(), false, Int.MAX_VALUE)
                .flatMap(BriveRiaSaver(this), false, Int.MAX_VALUE)
        }
            .reduce(SyncDataModel(), SyncPairCombiner)
            .toObservable()
            .map(UnitMapper)
    }

    override fun observeById(id: String): Observable<BriveRiaModel?> {
        // The parentheses make catchErrorWithRetry apply to both the signed-in stream and the
        // empty fallback.
        return (FirebaseAuth.getInstance().uid
            ?.let { userId ->
                val ref = documentRef("user_data").document(userId)
                    .collection("tags").document(id)
                ref.documentObservable()
                    .toObservable()
                    .flatMap(DocumentToGroupOrEmpty, false, Int.MAX_VALUE)
            }
            ?: Observable.empty())
            .catchErrorWithRetry(false)
    }

    /**
     * Reduce accumulator that merges two results with SyncDataModel's plus operator.
     */
    object SyncPairCombiner :
        BiFunction<SyncDataModel, SyncDataModel, SyncDataModel> {
        override fun apply(a: SyncDataModel, b: SyncDataModel):
                SyncDataModel {
            return a + b
        }
    }

    object UnitMapper : Function<SyncDataModel, Unit> {
        override fun apply(model: SyncDataModel) {}
    }


    override fun observeRemote(): Observable<List<TypedItem<BriveRiaModel>>> {
        // Read once so the cutoff stays fixed for this query.
        val lastSyncTime = lastSyncTime
        return FirebaseAuth.getInstance().uid?.let { userId ->
            val tagsRef = documentRef("user_data").document(userId)
                .collection("tags")

            // The inclusive bound keeps documents updated exactly at the last sync time, and
            // ascending order passes changes oldest first to ChangeToCommentMapper.
            tagsRef
                .whereGreaterThanOrEqualTo("updated", Timestamp(Date(lastSyncTime)))
                .orderBy("updated", Query.Direction.ASCENDING)
                .queryChanges()
                .toObservable()
                .map(ChangeToCommentMapper)
        } ?: Observable.empty()
    }

}

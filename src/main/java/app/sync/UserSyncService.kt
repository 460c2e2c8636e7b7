/*
 * Runs one account sync at a time by fetching the user's sync document, then merging the follow-up
 * syncs chosen by paid status. A status shared in the companion gates starts: execute sets it to
 * running, and the handlers set fetched or failed as the fetch ends. Completion, disposal or a
 * failure after the fetch put it back to ready.
 */
package app.sync

import app.api.SingleDocumentMapper2
import app.billing.state.AppException
import app.box.meta.AlgorithmCaseStatusInfo
import app.box.meta.AlgorithmDataInfo
import app.box.meta.StoreManager
import app.request.CacheBackedRequest
import app.flow.documentRef
import app.flow.getDocument
import app.mappers.CaseSolutionUnit
import unnamed.NoOpFunction
import app.following.model.SyncModel
import app.migration.SessionManager
import app.solve.sync.CaseStatusSaver
import app.solve.sync.SaveAlgorithm
import com.milerix.app.box.AlgorithmCaseStatus
import com.milerix.app.box.AlgorithmData
import com.google.firebase.auth.FirebaseAuth
import io.objectbox.kotlin.boxFor
import io.objectbox.kotlin.query
import io.reactivex.Observable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class UserSyncService : CacheBackedRequest<Unit>() {
    override fun action(): Observable<Unit> {
        return FirebaseAuth.getInstance().uid.let { id ->
            when {
                // Only a non-empty uid reads sync/<uid>; signed out, the stream completes empty
                // and the status returns to 0. The later doOnError resets to 0 only for a failure
                // after the fetch (status 2), so a failed fetch keeps its 3 or 4.
                !id.isNullOrEmpty() -> getDocument(documentRef("sync").document(id!!))
                        .toObservable()
                        .flatMap(SingleDocumentMapper2)
                else -> Observable.empty<SyncModel>()
            }
        }
                .doOnNext(SyncSuccessHandler)
                .doOnError(SyncErrorHandler)
                .flatMap(SyncMerger)
                .doOnError { if (syncStatus == 2) syncStatus = 0 }
                .doOnDispose(SyncStatusReset.resetOnSuccess)
                .doOnComplete(SyncStatusReset.resetOnCancel)
    }

    /**
     * The check and the move to 1 share one synchronized block, so two callers cannot both start;
     * the check goes through the shared instance.
     */
    override fun execute(): Observable<Unit> {
        return synchronized(this) {
            when (instance.isSyncAllowed()) {
                true -> {
                    syncStatus = 1
                    super.execute()
                }
                else -> Observable.empty()
            }
        }
    }

    /**
     * Allows a start from ready (0) or after a network failure (4) when a user is signed in;
     * statuses 1, 2 and 3 refuse.
     */
    fun isSyncAllowed(): Boolean {
        return synchronized(this) {
            when (syncStatus) {
                0, 4 -> SessionManager.currentUser != null
                else -> false
            }
        }
    }

    /**
     * Both modes set the status to 0; they differ only in which hook holds them, disposal or
     * completion.
     */
    private class SyncStatusReset private constructor(private val mode: Int) : Action {
        override fun run() {
            when (mode) {
                0 -> syncStatus = 0
                1 -> syncStatus = 0
            }
        }

        companion object {
            val resetOnSuccess: SyncStatusReset
            val resetOnCancel: SyncStatusReset

            init {
                resetOnSuccess = SyncStatusReset(0)
                resetOnCancel = SyncStatusReset(1)
            }
        }
    }

    override val isFresh: Boolean
        get() = true

    /**
     * Paid sessions merge the solves, sessions, tags and likes syncs with uploads of local store
     * records, and every session gets the followings sync. merge subscribes all sources at once,
     * so the steps run side by side. The stream ends when all complete, or at the first error.
     */
    private object SyncMerger : Function<SyncModel, Observable<Unit>> {
        override fun apply(t: SyncModel): Observable<Unit> {
            val paidSync = when (SessionManager.isPaid) {
                true -> {
                    val solves = SolveSync(t).execute().map(CaseSolutionUnit.solvesToUnit)
                    val sessions = SessionSync(t).execute().map(CaseSolutionUnit.sessionsToUnit)
                    val likes = LikeSync(t).execute().map(CaseSolutionUnit.likesToUnit)
                    val tags = BriveRiaSync(t).execute().map(CaseSolutionUnit.tagsToUnit)
                    // Case statuses with deleted 0 and a non-zero status go through
                    // CaseStatusSaver. Algorithm data with updated 0, status true and a non-zero
                    // deleted goes through SaveAlgorithm. Both queries run when this merge is
                    // built.
                    Observable.mergeArray(
                            solves,
                            sessions,
                            tags,
                            likes,
                            StoreManager.openStore(SessionManager.userId, true).boxFor<AlgorithmCaseStatus>()
                                    .let { store ->
                                        store
                                                .query { equal(AlgorithmCaseStatusInfo.deletedProperty, 0L); notEqual(AlgorithmCaseStatusInfo.statusProperty, 0) }
                                                .find()
                                                .let { Observable.fromIterable(it) }
                                                .flatMap(CaseStatusSaver(store))
                                    }.map(NoOpFunction.PRIMARY),
                            StoreManager.openStore(SessionManager.userId, true).boxFor<AlgorithmData>()
                                    .let { store ->
                                        store
                                                .query { equal(AlgorithmDataInfo.updatedProperty, 0L); equal(AlgorithmDataInfo.statusProperty, true); notEqual(AlgorithmDataInfo.deletedProperty, 0) }
                                                .find()
                                                .let { Observable.fromIterable(it) }
                                                .flatMap(SaveAlgorithm(store))
                                    }.map(NoOpFunction.SECONDARY)
                    )
                }

                else -> Observable.empty()
            }
            val freeData = FollowingSync(t).execute().map(CaseSolutionUnit.freeDataToUnit)
            // No sync of the free extras exists in the project (the four paid steps and the free
            // followings have theirs), so this step emits nothing.
            val freeExtras = Observable.empty<Unit>().map(CaseSolutionUnit.freeExtrasToUnit)
            return Observable.merge(paidSync as Observable<Unit>, freeData, freeExtras)
        }
    }

    private object SyncSuccessHandler : Consumer<SyncModel> {
        override fun accept(t: SyncModel) {
            // Marks the document as fetched, which also refuses new starts until a reset.
            syncStatus = 2
        }
    }

    private object SyncErrorHandler : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            // An error equal to NetworkException gives 4, which lets a retry start; any other
            // error gives 3, which does not.
            syncStatus = when (t) {
                AppException.NetworkException -> 4
                else -> 3
            }
        }
    }

    companion object {
        @JvmStatic
        var syncStatus = 0
            private set // 0 is ready, 1 is running, 2 is fetched, 3 is failed, 4 is failed with AppException.NetworkException
        /**
         * The shared instance that execute consults for the start check.
         */
        @JvmStatic
        val instance = UserSyncService()
    }
}

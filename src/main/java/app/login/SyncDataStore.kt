/*
 * Runs the sync screen's store. A CancelEvent action checks the network, loads the signed-in
 * user's sync document and streams download mutations, which reduce folds into one SyncDataModel.
 * Mutations from the view logic are merged with those from the BusMutation stream. The sync flag
 * is set to true before the work and to false after it, because errors are turned into an empty
 * stream rather than ending the sequence.
 */
package app.login

import android.text.TextUtils
import app.api.SingleDocumentMapper2
import app.api.SuccessByteChecker
import app.billing.state.AppException
import app.event.CancelEvent
import app.event.SetAlgorithmCount
import app.event.SetSessionCount
import app.event.SetSolveCount
import app.event.SetBriveRiaCount
import app.event.SetSync
import app.event.StartEvent2
import app.flow.BaseEventController
import app.flow.documentObservable
import app.flow.documentRef
import app.flow.downloadBytes
import app.flow.toObservable
import app.following.model.SyncModel
import app.store2.Mutation
import app.storage.BusMutation
import app.store2.ViewAction
import app.store2.ViewModelState
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import io.reactivex.Observable
import io.reactivex.functions.Function

class SyncDataStore(): BaseEventController<ViewModelState>() {

    /**
     * This single instance is returned as the default model and then mutated in place by reduce.
     */
    private val state = SyncDataModel()

    companion object {
        const val VERSION = 0
    }

    override fun defaultModel() = state

    override fun transformMutations(mutation: Observable<Mutation>): Observable<Mutation> {
        // Mutations that toObservable yields for BusMutation go through the same reduce path as
        // the view's own mutations.
        return Observable.merge(mutation, BusMutation::class.java.toObservable())
    }

    override fun handleEvent(event: ViewAction): Observable<Mutation> {
        return when(event) {
            // The steps run in order: mark the sync as running, reset the solve and session
            // counts, check the network, sync, then clear the running flag.
            CancelEvent -> Observable.concatArray<Mutation>(
                        Observable.just(SetSync(true)),
                        Observable.just(SetSolveCount(0)),
                        Observable.just(SetSessionCount(0)),
                        FirebaseStorage.getInstance()
                        .getReference("public/network_checker")
                        .downloadBytes(5)
                        .map(SuccessByteChecker.instance)
                        .onErrorResumeNext(Observable.just(false))
                        .flatMap(Function<Boolean, Observable<Mutation>> {
                            // A failed download already became false above, so a failed or false
                            // check throws NetworkException, which onErrorResumeNext passes to
                            // SyncErrorHandler.
                            if (it) {
                                val uid = FirebaseAuth.getInstance().uid
                                // Without a signed-in uid the stream is empty, so no download runs
                                // and only the closing SetSync(false) follows.
                                val syncModel: Observable<SyncModel> = if (uid != null && !TextUtils.isEmpty(uid)) {
                                    documentRef("sync")
                                            .document(uid)
                                            .documentObservable()
                                            .toObservable()
                                            .flatMap(SingleDocumentMapper2, false, Int.MAX_VALUE)
                                } else {
                                    Observable.empty()
                                }
                                // Each sync document emitted starts a full SyncDataMapper
                                // pipeline.
                                syncModel.flatMap(SyncDataMapper(this), false, Int.MAX_VALUE)
                            } else {
                                throw AppException.NetworkException
                            }
                        }, false, Int.MAX_VALUE).onErrorResumeNext(SyncErrorHandler),
                        Observable.just(SetSync(false)))
            else -> super.handleEvent(event)
        }
    }

    /**
     * Mutates and returns the same SyncDataModel; mutation types not listed here leave it
     * unchanged.
     */
    override fun reduce(model: ViewModelState, change: Mutation): ViewModelState {
        val modelType = model as SyncDataModel
        when(change){
            is SetSolveCount -> {
                modelType.solveCount = change.count
            }
            is SetSessionCount -> {
                modelType.sessionCount = change.count
            }
            is SetAlgorithmCount-> {
                // This case sets algorithmCount to 0, whatever the mutation carries.
                modelType.algorithmCount = 0
            }
            is SetBriveRiaCount -> {
                modelType.briveRiaCount = change.count
            }
            // StartEvent2 is compared by equality rather than by type and marks the sync as
            // complete.
            StartEvent2 -> {
                modelType.complete = true
            }
            is SetSync -> {
                modelType.isSync = change.sync
            }
        }
        return modelType
    }
}

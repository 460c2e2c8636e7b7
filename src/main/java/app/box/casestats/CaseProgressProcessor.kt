/*
 * Keeps the averageTime of a CompletedCaseModel up to date. On ContextSetup, a model whose average
 * is still -1 gets one computed by SolveStats and emitted as SetCaseTime. The reduce method writes
 * that value into the same model object. transformMutation also merges app-wide solve events and
 * recomputes the average for each one that passes. Every path casts the current model to
 * CompletedCaseModel, so any other model type fails the cast.
 */
package app.box.casestats

import app.event.ContextSetup
import app.event.SetCaseTime
import app.event.SolveAdded
import app.event.SolveChanged
import app.event.SolvesTransferred
import app.flow.justObservable
import app.flow.toObservable
import app.migration.SolveStats
import app.store.list.ItemViewModel
import app.store2.Mutation
import app.store2.ViewAction
import app.store2.ViewModelState
import io.reactivex.Observable

class CaseProgressProcessor : ItemViewModel<ViewModelState>() {

    override fun mutate(
        event: ViewAction
    ): Observable<Mutation> {
        return when (event) {
            is ContextSetup -> {
                val model = currentModel() as CompletedCaseModel
                // Only an averageTime of -1 triggers a computation on setup. For any other value
                // the existing time is kept and nothing is emitted.
                if (model.averageTime == -1L) {
                    (
                        SolveStats.averageSolveTime(
                            model.sessionId,
                            model.caseId
                        )
                    ).justObservable()
                        .map { SetCaseTime(it.toLong()) }
                } else {
                    Observable.empty()
                }
            }
            else -> {
                // The base mutate runs, but its result is not used. Actions other than
                // ContextSetup yield no mutation here.
                super.mutate(event)
                Observable.empty()
            }
        }
    }

    /**
     * Changes the model in place and returns the same instance. Mutations other than SetCaseTime
     * leave it as it was.
     */
    override fun reduce(model: ViewModelState, mutation: Mutation): ViewModelState {
        val caseModel = model as CompletedCaseModel
        when (mutation) {
            is SetCaseTime -> caseModel.averageTime = mutation.time
        }
        return caseModel
    }

    /**
     * Returns null, so this processor supplies no starting state of its own.
     */
    override fun initialState(): ViewModelState? = null

    override fun transformMutation(mutation: Observable<Mutation>): Observable<Mutation> {
        // The outer merge keeps the mutations from mutate and adds the recomputes driven by solve
        // events.
        return Observable.merge(
            mutation,
            Observable.merge(
                toObservable(SolveAdded::class.java)
                    .filter {
                        // The session and case ids are read from the current model each time an
                        // event arrives, rather than captured when the stream is built.
                        val caseId = currentModel().let {
                            it as CompletedCaseModel
                            it.caseId
                        }
                        val sessionId = currentModel().let {
                            it as CompletedCaseModel
                            it.sessionId
                        }
                        it.sessionId == sessionId &&
                                it.caseId == caseId
                    },
                toObservable(SolveChanged::class.java)
                    .filter {
                        val caseId = currentModel().let {
                            it as CompletedCaseModel
                            it.caseId
                        }
                        val sessionId = currentModel().let {
                            it as CompletedCaseModel
                            it.sessionId
                        }
                        // SolveChanged carries the solve itself, so its ids are read through the
                        // solve's accessors.
                        it.solve.sessionId() == sessionId && it.solve.caseId() == caseId
                    },
                // every transfer triggers a recompute, since moved solves may affect this case
                toObservable(SolvesTransferred::class.java)
            ).map {
                // Each event that passes recomputes the average inside map and converts it with
                // toLong. For example, a SolvesTransferred event always reaches this point,
                // because it has no filter.
                val model = currentModel() as CompletedCaseModel
                SetCaseTime(
                    SolveStats.averageSolveTime(
                        model.sessionId,
                        model.caseId
                    ).toLong()
                )
            }
        )
    }
}

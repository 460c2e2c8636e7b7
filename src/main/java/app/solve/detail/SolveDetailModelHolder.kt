/*
 * Item view model for one solve row in a list. Built from a Solve, it starts filled in with time,
 * penalty, formatted content and tag colours. Built from a SolveRecord, it starts as a placeholder
 * with zero time, no tags and a false init flag. On a ResetEvent2, a placeholder looks up its
 * solve and emits SolveChanged, and reduce then fills in the real values. Global SolveChanged
 * events for the same sid, and IdleState, also reach reduce to refresh the row or clear its
 * selection.
 */
package app.solve.detail

import app.box.meta.BriveRiaInfo
import app.box.meta.StoreManager
import app.event.DismissEvent
import app.event.IdleState
import app.event.ResetEvent2
import app.event.SolveChanged
import app.algorithm.dao.SolveStore
import app.algorithm.dao.BriveRiaEntityInfo
import app.chart.bar.SolveRecord
import app.migration.SessionManager
import app.store.list.ItemViewModel
import app.store2.Mutation
import app.store2.ViewAction
import com.milerix.app.box.Solve
import com.milerix.app.box.BriveRia
import core.toObservable
import io.objectbox.kotlin.boxFor
import io.objectbox.kotlin.query
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Date

class SolveDetailModelHolder : ItemViewModel<SolveItemModel> {

    override fun initialState(): SolveItemModel = model


    val model: SolveItemModel


    constructor(solve: Solve, selectable: Boolean) {


        // Tag ids with no matching entity are dropped.
        val tagList = solve.tags.mapNotNull {
            BriveRiaEntityInfo.findById(it)
        }

        model = SolveItemModel(
            solve.sid,
            solve.time,
            solve.penalty,
            SessionManager.timerSetting.formatSpanned(solve.time, solve.penalty),
            solve.remark.isNotEmpty(),
            Date(solve.created),
            selectable,
            tagList.map {
                // Each tag becomes a (sid, color) pair for display.
                it.sid to it.color
            },
            false,
            true
        )
    }

    constructor(solve: SolveRecord) {


        // Placeholder values stand until a SolveChanged arrives, which the first reset triggers.
        model = SolveItemModel(
            solve.solveId,
            0L,
            0,
            SessionManager.timerSetting.formatSpanned(0L, 0),
            false,
            Date(solve.timestamp),
            false,
            listOf(),
            false,
            false
        )
    }

    override fun mutate(event: ViewAction): Observable<Mutation> {


        if (event is ResetEvent2) {
            // Items built from a record load their solve on the first reset.
            if (!currentModel().init) {
                // If no solve exists for the id, nothing is emitted here and the base mutate
                // handles the reset.
                val solve = SolveStore.findById(currentModel().id)
                if (solve != null) {
                    return Observable.just(SolveChanged(solve))
                }
            }
        } else if (event is Mutation) {
            // Any other action that is itself a Mutation is forwarded unchanged.
            return Observable.just(event)
        }

        return super.mutate(event)
    }

    override fun transformMutation(mutation: Observable<Mutation>): Observable<Mutation> =
        Observable.merge(
            mutation,
            SolveChanged::class.java.toObservable().observeOn(AndroidSchedulers.mainThread())
                .filter { it.solve.sid == currentModel().id },
            IdleState::class.java.toObservable()
        )

    override fun reduce(model: SolveItemModel, mutation: Mutation): SolveItemModel {


        when (mutation) {
            is SolveChanged -> {
                model.seconds = mutation.solve.time
                model.penalty = mutation.solve.penalty
                model.content = SessionManager.timerSetting.formatSpanned(model.seconds, model.penalty)

                // Tags are looked up again by sid from the box. Ids with no stored tag are
                // skipped.
                val box = StoreManager.boxFor<BriveRia>()
                val ss = arrayListOf<BriveRia>()
                for (tagId in mutation.solve.tags) {
                    box.query { equal(BriveRiaInfo.sid, tagId) }.findFirst()?.let {
                        ss.add(it)
                    }
                }

                model.tags = ss.map {
                    it.sid to it.color
                }
                // After init is set, later resets no longer reload the solve.
                model.init = true
            }
            is DismissEvent -> {
                // Each DismissEvent flips the selection, so two in a row restore it.
                model.selected = !model.selected
            }
            is IdleState -> {
                model.selected = false
            }
        }
        return model
    }
}

/*
 * Keeps the times for one competition round and uploads them when the user confirms.
 * CompetitionTimeChanged events are merged into the mutation stream, and reduce builds a SolveTime
 * from each one, replaces or appends it by label, and recomputes the TimeSummary. A Confirm is
 * acted on only once every scramble has a time. The upload then resets the stored competition
 * item, schedules a success toast and maps its emission to SetBooleanValue(true), which reduce
 * stores as finish.
 */
package app.competition

import android.os.Handler
import app.algorithm.dao.CompetitionInfo
import app.algorithm.dao.ResetCompetitionItem
import app.competition.items.CompetitionUploadSource
import app.event.CompetitionTimeChanged
import app.event.Confirm
import app.event.SetBooleanValue
import app.flow.BaseEventController
import app.flow.toObservable
import app.glide.composeLoadingWithContext
import app.solve.model.SolveTime
import app.solve.model.TimeSummary
import app.store2.Mutation
import app.store2.ViewAction
import app.store2.ViewModelState
import io.reactivex.Observable

class ConfirmCompetitionPresenter(
    competitionId: String,
    item: String,
    scrambles: List<String>,
    count: Int
) : BaseEventController<CompetitionModel>() {
    /**
     * Assigned in the init block at the bottom of the class, so the starting model has no times
     * and an empty summary.
     */
    private val model10: CompetitionModel
    override fun defaultModel(): CompetitionModel {
        return model10
    }

    override fun handleEvent(event: ViewAction): Observable<Mutation> {
        // With 5 scrambles and 4 times the upload does not run, and the Confirm goes to the
        // parent's handling instead.
        if (event is Confirm &&
            (currentModel as CompetitionModel).times.size == (currentModel as CompetitionModel).scrambles.size
        ) {
            return (
                CompetitionUploadSource(
                    (currentModel as CompetitionModel).competitionId,
                    (currentModel as CompetitionModel).item,
                    (currentModel as CompetitionModel).result,
                    (currentModel as CompetitionModel).count,
                    event.seconds,
                    event.name
                ).toObservable()
            ).composeLoadingWithContext(event.context).doOnNext {
                // Runs for each emission of the upload, before the emission is mapped to the
                // finish mutation.
                CompetitionInfo.updateById(
                    (currentModel as CompetitionModel).competitionId,
                    ResetCompetitionItem((currentModel as CompetitionModel).item)
                )

                // Handler() binds to the calling thread's looper, and the toast is posted 300 ms
                // later.
                Handler().postDelayed(UploadSuccessToast, 300L)
            }.map(TrueValueMapper)
        }
        return super.handleEvent(event)
    }

    override fun transformMutations(mutation: Observable<Mutation>): Observable<Mutation> {
        return Observable.merge(
            mutation,
            toObservable(CompetitionTimeChanged::class.java)
        )
    }

    override fun reduce(model: CompetitionModel, mutation: Mutation): CompetitionModel {
        val cm = model as CompetitionModel
        // The model is changed in place and the same instance is returned.
        when (mutation) {
            is SetBooleanValue -> {
                cm.finish = mutation.value
            }
            is CompetitionTimeChanged -> {
                // Penalty 0 is a plain time, 1 is plus two, and any other value is a DNF.
                val solveTime = when (mutation.penalty) {
                    0 -> SolveTime.Timed(mutation.id, mutation.time)
                    1 -> SolveTime.PlusTwo(mutation.id, mutation.time)
                    else -> SolveTime.Dnf(mutation.id, mutation.time)
                }
                // With labels [a, b, c] and id b, index is 1 and times becomes [a, new, c]. An id
                // not present gives -1, and the time is appended.
                val index = cm.times.map { it.label }.indexOf(mutation.id)
                if (index >= 0) {
                    cm.times = cm.times.subList(0, index) +
                            listOf(solveTime) + cm.times.subList(
                        index + 1, cm.times.size
                    )
                } else {
                    cm.times = cm.times + listOf(solveTime)
                }
                cm.result = TimeSummary(cm.times)
            }
        }
        return cm
    }

    init {
        val c = emptyList<SolveTime>()
        model10 = CompetitionModel(
            competitionId, item, scrambles, c, TimeSummary(c), count
        )
    }
}

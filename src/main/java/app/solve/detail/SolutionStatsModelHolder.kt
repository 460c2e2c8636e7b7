/*
 * Item view model for one stored solution. At construction it parses the solution JSON into an
 * algorithm list and counts its moves into a Duration. It then builds a SolveDetailItem that
 * carries the text, the counts and a stats remark. Later SolveChanged and PenaltyChanged events
 * recompute only that remark, using the saved counts with the new time and penalty.
 */
package app.solve.detail

import app.event.Duration
import app.event.PenaltyChanged
import app.event.SolveChanged
import app.store.list.ItemViewModel
import app.store2.Mutation
import app.algorithm.AlgorithmList
import app.cube.model2.FaceBase
import app.cube.model2.SliceBase
import app.cube.model2.TurnBase
import app.puzzle.algorithm.AlgorithmParser
import core.toObservable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.DecimalFormat
import kotlin.math.abs

class SolutionStatsModelHolder(
        id: Long,
        index: Int,
        scramble: String,
        solution: String,
        time: Long,
        penalty: Int
) : ItemViewModel<SolveDetailItem>() {

    val model: SolveDetailItem


    init {
        val alList = AlgorithmList.fromJson(solution)
        val d = Duration(0, 0, 0, 0).apply {
            // Loops are unrolled first, so each repeated move is counted. Every move adds one to
            // eighths. Slice, face and turn moves also add one to quarters.
            for (a in AlgorithmParser.unrollLoops(alList.algorithms.map { it.algorithm })) {
                eighths++
                when (a) {
                    is SliceBase -> {
                        quarters++
                        hours += 2
                        // Worked example: a slice with count -1 adds 2 to hours and 2 to seconds.
                        // A face or turn with a null count adds 1 to each.
                        seconds += abs((a.count * 2))
                    }
                    is FaceBase -> {
                        quarters++
                        hours++
                        seconds += abs(a.count ?: 1)
                    }
                    is TurnBase -> {
                        quarters++
                        hours++
                        seconds += abs(a.count ?: 1)
                    }
                }
            }
        }
        model = SolveDetailItem(
            id,
            index,
            solution, scramble,
            alList, alList.toSpannedText(),
            d,
            describeStats(d, time, penalty),
            time,
            penalty
        )
    }

    override fun initialState(): SolveDetailItem = model

    /**
     * SolveChanged events reach reduce only when their solve id matches this item, and they are
     * observed on the Android main thread.
     */
    override fun transformMutation(mutation: Observable<Mutation>): Observable<Mutation> =
        Observable.merge(
            mutation,
            SolveChanged::class.java.toObservable().observeOn(AndroidSchedulers.mainThread())
                .filter { it.solve.id == currentModel().id },
            PenaltyChanged::class.java.toObservable()
        )


    override fun reduce(model: SolveDetailItem, mutation: Mutation): SolveDetailItem {

        when (mutation) {
            is PenaltyChanged -> {
                // model.count keeps the Duration computed in init, so the move counts are reused
                // and only the remark text changes.
                model.remark = describeStats(model.count, mutation.time, mutation.penalty)
            }
            is SolveChanged -> {
                model.remark =
                        describeStats(model.count, mutation.solve.time, mutation.solve.penalty)
            }
        }
        return model
    }

    // A DNF (penalty 2) leaves out the turns-per-second part.
    fun describeStats(it: Duration, time: Long, penalty: Int): String =
        listOfNotNull(
            it.toString(),
            when (penalty) {
                // Worked example: eighths 40 and time 8000 give 1000*40/8000 = "5.00/tps", which
                // is joined to the Duration text with ", ".
                2 -> null
                else -> DecimalFormat("0.00").format((1000 * it.eighths.toFloat() / time)) + "/tps"
            }
        ).joinToString()

}

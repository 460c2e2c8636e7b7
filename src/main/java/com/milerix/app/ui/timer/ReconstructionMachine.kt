package com.milerix.app.ui.timer

import android.text.SpannedString
import app.algorithm.AlgorithmItem
import app.algorithm.AlgorithmList
import app.event.ScrambleFactory
import app.event.SetPuzzleStatus
import app.puzzle.view.PuzzleFragment
import app.store2.BoundModelViewModel
import app.store2.Mutation
import app.store2.ViewModelState
import app.storage.TextLinkMovement
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import puzzle.cube.notation.Notation

/**
 * A solve's reconstruction as the player shows it: the solution and the step being played.
 * [index] counts the solution's fingered turns and tags, as AlgorithmList.toHighlightedText does.
 */
data class ReconstructionSteps(val list: AlgorithmList, val index: Int = 0) {
    val steps: List<AlgorithmItem<*>> get() = list.algorithms

    /**
     * The solution text for a player status: plain while idle, otherwise with the current step
     * highlighted.
     */
    fun format(status: Int): SpannedString =
        if (status == PuzzleFragment.IDLE_STATE) list.toSpannedText() else list.toHighlightedText(index)
}

/**
 * The notation an item of the solution stands for.
 */
fun AlgorithmItem<*>.toAlgorithm(): Notation = algorithm

/**
 * [serialization] is the scrambled puzzle for the player; [isPlaying] whether it is playing a step.
 */
data class ReconstructionModel(
    val serialization: String,
    val algorithms: ReconstructionSteps,
    val isPlaying: Boolean = false,
) : ViewModelState {
    // The solution itself, as ReconstructionAction reads it.
    val algorithm: AlgorithmList get() = algorithms.list
}

/**
 * Presenter of the reconstruction player: the puzzle [puzzle] scrambled with [scramble], and the
 * [solution] (AlgorithmList JSON) to play on it. The player's status changes come in through
 * [algorithm].
 */
class ReconstructionMachine(val puzzle: Int, val scramble: String, val solution: String) : BoundModelViewModel<ReconstructionModel>() {

    val algorithm: PublishSubject<SetPuzzleStatus> = PublishSubject.create()

    private val initialModel by lazy {
        ReconstructionModel(
            ScrambleFactory.newScrambler(puzzle, scramble)?.getName() ?: "",
            ReconstructionSteps(AlgorithmList.fromJson(solution))
        )
    }

    override fun defaultModel(): ReconstructionModel = initialModel

    fun currentState(): ReconstructionModel = currentModel()

    override fun transformMutations(mutation: Observable<Mutation>): Observable<Mutation> =
        Observable.merge(mutation, algorithm)

    /**
     * A step ends when the player leaves STEP_STATE for the next step (READY), a pause (SMART) or
     * the end (INTERNAL); going idle or replaying starts over from the first step.
     */
    override fun reduce(model: ReconstructionModel, mutation: Mutation): ReconstructionModel {
        if (mutation !is SetPuzzleStatus) return model
        val index = when (mutation.status) {
            PuzzleFragment.READY_STATE, PuzzleFragment.SMART_STATE, PuzzleFragment.INTERNAL_STATE -> model.algorithms.index + 1
            PuzzleFragment.IDLE_STATE, PuzzleFragment.COMPLETE_STATE -> 0
            else -> model.algorithms.index
        }
        return model.copy(
            algorithms = model.algorithms.copy(index = index),
            isPlaying = mutation.status == PuzzleFragment.STEP_STATE
        )
    }
}

/**
 * The shared link movement method, under the name the reconstruction screen uses.
 */
val TextLinkMovement.instance: TextLinkMovement get() = this

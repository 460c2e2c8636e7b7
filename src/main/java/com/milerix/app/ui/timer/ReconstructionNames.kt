package com.milerix.app.ui.timer

import android.text.SpannedString
import app.algorithm.AlgorithmItem
import app.storage.TextLinkMovement
import app.store.ReconstructionMachine
import app.store.ReconstructionModel
import app.store2.IEvent
import app.store2.EventRelay
import puzzle.cube.notation.Notation

/*
 * The reconstruction screen's names for its presenter (app.store.ReconstructionMachine) and model.
 */

/**
 * Takes the puzzle's status changes (SetPuzzleStatus); the machine reduces them into the step
 * index and the highlighted text.
 */
val ReconstructionMachine.algorithm: EventRelay<IEvent> get() = events

fun ReconstructionMachine.currentState(): ReconstructionModel = currentModel()

// Status 2 is the puzzle playing a step (the play button then shows pause).
val ReconstructionModel.isPlaying: Boolean get() = status == 2

val ReconstructionModel.algorithms: ReconstructionText get() = ReconstructionText(this)

/**
 * The solution of a reconstruction model: its items, and its text with the current step
 * highlighted.
 */
class ReconstructionText(private val model: ReconstructionModel) {
    val steps: List<AlgorithmItem<*>> get() = model.algorithm.algorithms

    /**
     * The text for the status just reduced into the model; the reducer has already moved the
     * highlight for it.
     */
    fun format(status: Int): SpannedString = model.spanned
}

/**
 * The notation an item of the solution stands for.
 */
fun AlgorithmItem<*>.toAlgorithm(): Notation = algorithm

/**
 * The shared link movement method, under the name the reconstruction screen uses.
 */
val TextLinkMovement.instance: TextLinkMovement get() = this

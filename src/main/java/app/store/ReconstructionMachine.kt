/*
 * Drives a reconstruction replay. It builds the initial model once from a puzzle type, a scramble
 * and an algorithm list in JSON, then reduces SetPuzzleStatus mutations into a step index and
 * re-highlighted text. The index moves forward when status goes from 2 to 4. It moves back when
 * status goes from 6 to 9, or on 10. It resets on 1 and jumps to the last step on 7. The reducer
 * changes the given model in place and returns that same instance.
 */
package app.store

import app.algorithm.AlgorithmList
import app.billing.state.AppException
import app.event.ScrambleFactory
import app.event.SetPuzzleStatus
import app.flow.BaseEventController
import app.store2.Mutation
import app.store2.ViewModelState

class ReconstructionMachine(type: Int, scramble: String, reconstruction: String) : BaseEventController<ReconstructionModel>() {

    private val initialModel: ReconstructionModel

    init {
        // A type with no scrambler makes the constructor throw NotSupportedException, so a machine
        // can't be created for it.
        initialModel = {
            val scrambler = ScrambleFactory.newScrambler(type, scramble)
            if (scrambler == null) {
                throw AppException.NotSupportedException
            } else {
                val algorithmList = AlgorithmList.fromJson(reconstruction)
                val steps = algorithmList.getSteps()
                ReconstructionModel(
                    serialization = scrambler.name!!,
                    algorithm = algorithmList,
                    spanned = algorithmList.toHighlightedText(0),
                    steps = steps
                )
            }
        }()
    }

    override fun reduce(model: ReconstructionModel, mutation: Mutation): ReconstructionModel {
        val current = model as ReconstructionModel
        when (mutation) {
            is SetPuzzleStatus -> {
                when {
                    current.status == 2 && mutation.status == 4 -> {
                        // Stops at the last step; with 5 steps the index never goes past 4.
                        if (current.index < current.steps.size - 1) current.index += 1
                    }
                    current.status == 6 && mutation.status == 9 -> {
                        // Stops at the first step, so the index never goes below 0.
                        if (current.index > 0) current.index -= 1
                    }
                    mutation.status == 10 -> {
                        if (current.index > 0) current.index -= 1
                    }
                    mutation.status == 1 -> {
                        current.index = 0
                    }
                    mutation.status == 7 -> {
                        current.index = current.steps.size - 1
                    }
                }

                // Highlights at steps[index], a position from getSteps, while the initial model
                // highlights at 0. The status is recorded whether or not the index moved.
                current.spanned = current.algorithm.toHighlightedText(current.steps[current.index])
                current.status = mutation.status
            }
        }
        return current
    }

    override fun defaultModel(): ReconstructionModel {
        return initialModel
    }
}

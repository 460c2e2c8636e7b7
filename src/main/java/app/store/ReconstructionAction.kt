/*
 * Handles the play button by reading the puzzle renderer's state. In state 1 it loads the current
 * model's algorithms, in state 2 it stops, in state 3 or 6 it starts solving, and in state 8 it
 * replays. Every other state does nothing.
 */
package app.store

import com.milerix.app.ui.timer.ReconstructionActivity

class ReconstructionAction(private val owner: ReconstructionActivity) : () -> Unit {
    override fun invoke() {
        val renderer = owner.puzzle.renderer
        // without a renderer the puzzle counts as being in its initial state
        val state = renderer?.state ?: 1
        when {
            state == 1 -> owner.puzzle.setAlgorithms(owner.viewModel.currentModel().algorithm.algorithms.map { it.algorithm })
            state == 2 -> owner.puzzle.stop()
            state == 6 -> owner.puzzle.startSolving()
            state == 3 -> owner.puzzle.startSolving()
            state == 8 -> owner.puzzle.replay()
        }
    }
}

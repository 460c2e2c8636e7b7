package app.cube.timer

import app.store2.Mutation
import io.reactivex.ObservableEmitter

/**
 * Completes a settings dialog's stream when the dialog is dismissed, so the row's click
 * subscription ends.
 */
class DismissCallback(private val emitter: ObservableEmitter<Mutation>) : () -> Unit {
    override fun invoke() {
        emitter.onComplete()
    }
}

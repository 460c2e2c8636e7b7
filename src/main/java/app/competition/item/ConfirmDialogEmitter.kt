/*
 * Turns a join confirmation dialog into an Observable. The join button emits a single Unit, and
 * the stream completes when the dialog is dismissed, so a subscriber gets at most one Unit before
 * completion.
 */
package app.competition.item

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.milerix.app.R
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class ConfirmDialogEmitter(private val context: Context) : ObservableOnSubscribe<Unit> {
    override fun subscribe(emitter: ObservableEmitter<Unit>) {
        MaterialDialog(context).apply {
            positiveButton(R.string.join) {
                emitter.onNext(Unit)
            }
            negativeButton {
            }
            setOnDismissListener {
                // Completion comes only from this listener, so the cancel button and any other way
                // of closing end the stream without an item.
                emitter.onComplete()
            }
            title(R.string.tips)
            message(R.string.join_in_competition)
            show()
        }
    }
}

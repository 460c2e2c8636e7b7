/*
 * Backs an Observable with a color dialog shown in the owner view's context. Each chosen color is
 * emitted, and dismissing the dialog completes the stream.
 */
package app.briveria.colors

import app.core.main.util.showColorDialog
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class DialogColorSource(private val owner: DialogFlatMapper) : ObservableOnSubscribe<Int> {
       override fun subscribe(emitter: ObservableEmitter<Int>) {
            val context = owner.view.context
            val dialog = showColorDialog(context) { color -> emitter.onNext(color) }
            dialog.setOnDismissListener { emitter.onComplete() }
        }
    }

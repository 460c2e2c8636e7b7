/*
 * Receives scramble text from the scramble binding, builds a drawable for it on the computation
 * scheduler, and hands the result on the main thread to ScrambleImageObserver, which sets the
 * image.
 */
package app.solve.detail

import app.event.ScrambleDrawableLoader
import app.flow.justObservable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ScrambleGenerateAction(val holder: SolveScrambleBinder) : (String) -> Unit {
    override fun invoke(s: String) {
        val context = holder.view.context
        // The type comes from the current model, while the scramble string comes from the emitted
        // value.
        val type = (holder.delegate.model as ItemSolveDetailScrambleModel).type
        // Draws the scramble image in the background and shows it on the main thread.
        val disposable = justObservable(type)
            .observeOn(Schedulers.computation())
            .flatMap(ScrambleDrawableLoader(type, s, context))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ScrambleImageObserver(this))
        holder.viewHolder.disposables.add(disposable)
    }

}

/*
 * Binds the scramble row: string selector ZERO feeds the text view, and selector ONE feeds
 * ScrambleGenerateAction to draw the image; the binder also exposes view, model holder and view
 * holder to those callbacks.
 */
package app.solve.detail

import android.view.View
import app.store.list.ItemViewHolder
import app.store2.ViewModelBinder
import app.work.rx.bindData
import unnamed.StringSelector

class SolveScrambleBinder(val view: View, val delegate: SecondsItemFactory, val viewHolder: ItemViewHolder) : (ViewModelBinder<ItemSolveDetailScrambleModel>) -> Unit {

    override fun invoke(binder: ViewModelBinder<ItemSolveDetailScrambleModel>) = with(binder) {
        bindData(
                StringSelector.ZERO,
                ScrambleTextBinder(this@SolveScrambleBinder),
                null
        )
        bindData(
                StringSelector.ONE,
                ScrambleGenerateAction(this@SolveScrambleBinder),
                null
        )
    }
}

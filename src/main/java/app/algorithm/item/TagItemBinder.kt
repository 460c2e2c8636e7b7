/*
 * Binds a tag's state to its row through three selector and binder pairs; the spanned algorithm
 * text ends up in the value text.
 */
package app.algorithm.item

import android.view.View
import app.store2.ViewModelBinder
import app.work.rx.bindData

internal class TagItemBinder(val itemView: View) : (ViewModelBinder<ItemTagModel>) -> Unit {
    override fun invoke(binder: ViewModelBinder<ItemTagModel>) {
        binder.bindData(DefaultColorGetter, TextColorBinder(this))
        binder.bindData(NameGetter, TitleTextBinder(this))
        binder.bindData(SpannedTextSelector(), ValueTextBinder(this))
    }
}

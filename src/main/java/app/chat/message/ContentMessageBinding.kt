/*
 * Wires a ContentMessage's text and isSelf flag into the row's content TextView.
 */
package app.chat.message

import android.view.View
import app.store2.ViewModelBinder
import app.store.list.ItemViewHolder
import app.work.rx.bindData

class ContentMessageBinding(val view: View, val binder : TextViewBinder,
                            viewModel : MessageWrapper, viewHolder: ItemViewHolder) : Function1<ViewModelBinder<ContentMessage>, Unit> {

    /**
     * Here binder is the ViewModelBinder parameter. The setters reach the TextViewBinder field
     * through binding.binder.
     */
    override fun invoke(binder: ViewModelBinder<ContentMessage>) {

        binder.bindData(ContentTextGetter, TextContentSetter(this), null)
        binder.bindData(ContentSentGetter, ContentColorSetter(this), null)
    }
}

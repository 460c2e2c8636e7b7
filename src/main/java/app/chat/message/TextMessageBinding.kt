/*
 * Binds a TextMessage's payload into the given item view's content TextView through
 * TextContentBinder.
 */
package app.chat.message

import android.view.View
import app.store2.ViewModelBinder
import app.work.rx.bindData

class TextMessageBinding(val itemView : View) : Function1<ViewModelBinder<TextMessage>, Unit> {
    override fun invoke(b: ViewModelBinder<TextMessage>) {

        b.bindData(TextContentGetter, TextContentBinder(this), null)
    }
}

/*
 * Wraps one fixed TitleModel built at construction; icon defaults to 0, so the icon is hidden
 * unless a code is given.
 */
package app.ui.items.title

import app.store.list.ItemViewModel
import app.store2.ViewModelState

open class TitleViewModel(title: String, icon: Int = 0) : ItemViewModel<ViewModelState>() {
    private val model = TitleModel(title, icon)

    override val modelState: ViewModelState
        get() = model
}

/*
 * Exposes the model passed to the constructor as the view model's state on every read.
 */
package app.box.casestats

import app.store.list.ItemViewModel
import app.store2.ViewModelState

open class CaseViewModel<M : CaseModel>(val model: M) : ItemViewModel<ViewModelState>() {
    override val state get() = model
}

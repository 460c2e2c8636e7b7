package app.sessions

import app.session.item.ItemSessionModel
import app.store.list.ItemViewModel
import app.store2.ViewModelState

/** The current state of a list row. */
val ItemViewModel<*>.model: ViewModelState
    get() = currentModel()

/** The id of the session a row shows. */
val ItemSessionModel.itemId: String
    get() = id

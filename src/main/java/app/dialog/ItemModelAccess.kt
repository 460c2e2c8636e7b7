package app.dialog

import app.store.list.ItemViewModel
import app.store2.ViewModelState

/** The current state of a list row. */
val ItemViewModel<*>.model: ViewModelState
    get() = currentModel()

/** The current state of a list row. */
fun ItemViewModel<*>.model(): ViewModelState = currentModel()

/** The id of the deleted session. */
val app.event.SessionDeleted.id: String
    get() = sessionId

/** The name of a puzzle or training type; null for unknown types. */
fun app.puzzle.type.CategoryNames.getName(type: Int): String? = categoryName(type)

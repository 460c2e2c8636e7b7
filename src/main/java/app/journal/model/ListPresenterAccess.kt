package app.journal.model

import app.store.list.ListPresenter
import app.store2.ViewModelState

/** The current state of the list. */
fun ListPresenter.currentState(): ViewModelState = currentModel()

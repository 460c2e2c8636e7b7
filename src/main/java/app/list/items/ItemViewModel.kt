package app.list.items

import app.store2.ViewModelState

/** The list item view model under the name its callers import. */
typealias ItemViewModel<S> = app.store.list.ItemViewModel<S>

package app.list.items

/** ObservableWrapper under the name its callers import. */
typealias RemoveItems = app.store.list.ObservableWrapper

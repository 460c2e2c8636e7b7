package recycler.store

/** One list row. */
typealias Item<T> = app.store.list.ItemViewModel<T>

/** The state of a list store. */
typealias ListState = app.store.list.ListModel

/** Reloads the whole list. */
typealias Reload = app.store.list.Refresh

/** Removes the rows at the given indexes. */
typealias RemoveItems = app.store.list.RemoveItems

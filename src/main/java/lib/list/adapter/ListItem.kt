package lib.list.adapter

/**
 * One row of a list, holding its state.
 */
typealias ListItem<S> = app.store.list.ItemViewModel<S>

/**
 * Draws one kind of list row.
 */
typealias ItemDelegate = app.store.list.ItemViewDelegate<*, *>

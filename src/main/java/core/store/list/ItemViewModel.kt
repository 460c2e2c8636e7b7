/*
 * Gives app.store.list's generic ItemViewModel a name in core.store.list.
 */
package core.store.list

typealias ItemViewModel<S> = app.store.list.ItemViewModel<S>

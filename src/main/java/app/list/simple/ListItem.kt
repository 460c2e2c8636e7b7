/*
 * ListItem is an ItemViewModel of any state type, through a star projection.
 */
package app.list.simple

typealias ListItem = app.store.list.ItemViewModel<*>

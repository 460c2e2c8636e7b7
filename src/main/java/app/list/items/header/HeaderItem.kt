/*
 * Lets callers refer to app.viewmodel.ViewStateHolder as HeaderItem from this package.
 */
package app.list.items.header

typealias HeaderItem = app.viewmodel.ViewStateHolder

/*
 * Gives app.store2.ViewModelState a second name, ListData, in this package.
 */
package app.list

typealias ListData = app.store2.ViewModelState

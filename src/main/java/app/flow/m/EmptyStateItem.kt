/*
 * Makes the list store's empty-state item reachable under this package name.
 */
package app.flow.m

typealias EmptyStateItem = app.store.list.EmptyStateItem

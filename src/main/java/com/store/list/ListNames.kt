package com.store.list

/**
 * The list framework under the package name the settings screens import it from.
 */
typealias ItemViewModel<S> = app.store.list.ItemViewModel<S>
typealias RemoveItems = app.store.list.RemoveItems

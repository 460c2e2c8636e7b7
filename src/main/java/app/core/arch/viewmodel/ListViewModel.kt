package app.core.arch.viewmodel

/** A list screen's presenter, under the name list activities cast it to. */
typealias ListViewModel = app.store.list.ListPresenter

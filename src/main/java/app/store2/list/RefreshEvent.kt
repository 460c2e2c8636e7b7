package app.store2.list

/** Reloads the list, as the case editor's sort and delete actions ask after changing its rows. */
typealias RefreshEvent = app.store.list.Refresh

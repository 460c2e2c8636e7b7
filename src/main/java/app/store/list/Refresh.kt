package app.store.list

/**
 * Reloads the list from its first page.
 */
object Refresh : ListEventBase()

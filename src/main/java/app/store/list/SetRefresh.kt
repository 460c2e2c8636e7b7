package app.store.list

/**
 * Marks the start (true) or end (false) of a refresh.
 */
data class SetRefresh(val refreshing: Boolean) : ListMutationBase()

package app.store.list

/**
 * Whether a fetch is running.
 */
data class FetchState(val fetching: Boolean) : ListMutationBase()

package app.store.list

/**
 * A page load has ended.
 */
object LoadingFinished : ListMutationBase()

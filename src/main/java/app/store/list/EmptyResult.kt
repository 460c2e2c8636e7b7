package app.store.list

/**
 * A load brought nothing more: the trailing state row is dropped.
 */
object EmptyResult : ListMutation()

package app.store.list

/**
 * Removes the rows at the given indexes.
 */
class RemoveItems(indexes: List<Int>) : ObservableWrapper(indexes)

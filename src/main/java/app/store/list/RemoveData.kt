package app.store.list

/**
 * Removes the rows at the given indexes.
 */
class RemoveData(indexes: List<Int>) : ObservableWrapper(indexes)

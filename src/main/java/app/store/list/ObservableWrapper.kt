package app.store.list

/**
 * Removes the rows at the given indexes.
 */
open class ObservableWrapper(val indexes: List<Int>) : ListMutation() {

    /**
     * The removed indexes, under the name the list screens read them by.
     */
    val items: List<Int>
        get() = indexes

}

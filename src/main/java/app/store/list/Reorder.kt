package app.store.list

/**
 * Replaces each row by update(row); indexes are the rows that change place.
 */
class Reorder(
    val indexes: Collection<Int>,
    val update: (ItemViewModel<*>) -> ItemViewModel<*>
) : ListMutation()

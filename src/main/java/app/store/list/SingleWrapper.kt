package app.store.list

/**
 * Replaces all rows with items.
 */
open class SingleWrapper(val items: List<ItemViewModel<*>>) : ListMutation()

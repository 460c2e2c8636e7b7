package app.store.list

/**
 * Replaces all rows with items.
 */
class SetData(items: List<ItemViewModel<*>>) : SingleWrapper(items)

package app.store.list

/**
 * Rows a request produced; a refresh puts them in place of the list, a page load appends them.
 */
class ItemList(val items: List<ItemViewModel<*>>) : ListMutationBase()

/*
 * Carries rows that reduce splices into the list, the first at index.
 */
package app.store.list

data class InsertData(val index: Int, val data: List<ItemViewModel<*>>) :
	ListMutation()

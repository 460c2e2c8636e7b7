/*
 * Carries rows that reduce adds at the list's end, ahead of any header row.
 */
package app.store.list

data class AppendData(val data: List<ItemViewModel<*>>): ListMutation()

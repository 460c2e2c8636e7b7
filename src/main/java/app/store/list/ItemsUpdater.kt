/*
 * Copies a ListModel's items into owner.outer, then sends the change notice that matches the
 * mutation that produced them. SingleWrapper reloads everything, Reorder sends one move,
 * AppendData and InsertData send inserts, and ObservableWrapper sends removals. Any other mutation
 * only swaps the items.
 */
package app.store.list

import app.store2.Mutation

class ItemsUpdater(
	private val owner: InputCommentHost,
	private val node: ListModel,
	private val mutation: Mutation
) : Runnable {

	override fun run() {
		val adapter = owner.outer
		val items = node.items
		val change = mutation
		adapter.items = items
		if (change is SingleWrapper) {
			adapter.notifier.reloadAll()
		} else if (change is Reorder) {
			// The move goes from the lowest index in the reorder to the highest; with no indexes,
			// no notice is sent.
			val start: Int? = change.indexes.minOrNull()
			val end: Int? = change.indexes.maxOrNull()
			if (start != null && end != null) {
				adapter.notifier.notifyMoved(
					start,
					end,
					null
				)
			}
		} else if (change is AppendData) {
			// The appended block's position is found by locating its first row in the new items;
			// empty data returns before any notice.
			val index = items.indexOf(change.data.firstOrNull() ?: return)
			if (index >= 0) {
				adapter.notifier.notifyInserted(
					index,
					change.data.size
				)
			}
		} else if (change is InsertData) {
			val index: Int = change.index
			adapter.notifier.notifyInserted(index, change.data.size)
		} else if (change is ObservableWrapper) {
			// Sends one removal per index, from the highest index down.
			for (number in change.indexes.sortedDescending()) {
				// Going high to low keeps each pending index valid, because a removal only shifts
				// the rows after it.
				adapter.notifier.notifyRemoved(number, 1)
			}
		}

	}

}

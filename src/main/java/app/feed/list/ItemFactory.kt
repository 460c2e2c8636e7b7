/*
 * Chooses a row delegate: SingleStatePresenter items get a new EmptyStateItem, and every other
 * item goes to the owner fragment's createItemBinder.
 */
package app.feed.list

import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store.list.SingleStatePresenter
import app.flow.m.EmptyStateItem

class ItemFactory(private val owner: BaseListFragment<*>) : Function1<ItemViewModel<*>, ItemViewDelegate<*, *>> {

    override fun invoke(item: ItemViewModel<*>): ItemViewDelegate<*, *> {
        return when (item) {
            is SingleStatePresenter -> {
                EmptyStateItem()
            }
            else -> {
                owner.createItemBinder(item)
            }
        }
    }
}

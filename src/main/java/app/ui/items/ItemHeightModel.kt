/*
 * List item whose state is an ItemDividerModel built from the given height.
 */
package app.ui.items

import app.store.list.ItemViewModel

class ItemHeightModel(height: Int) : ItemViewModel<ItemDividerModel>() {
    override val state =
        ItemDividerModel(height)
}

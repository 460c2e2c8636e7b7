/*
 * List item whose state is an ItemTextModel holding the given content.
 */
package app.ui.items

import app.store.list.ItemViewModel

class TextItemViewModel(content: String) : ItemViewModel<ItemTextModel>() {
    override val state =
        ItemTextModel(content)
}

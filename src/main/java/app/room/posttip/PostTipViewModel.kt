/*
 * Starts with no state, since initialState returns null rather than a PostTipModel.
 */
package app.room.posttip

import app.store.list.ItemViewModel
import app.store2.ViewModelState

class PostTipViewModel : ItemViewModel<ViewModelState>() {

    override fun initialState(): ViewModelState? {
        return null
    }
}

/*
 * Holds the chosen sort code, which is mutable and starts at 0, shown by SortTextUpdater as best.
 */
package app.room.postsort

import app.store2.ViewModelState

data class PostSortModel(
    var sortType : Int = 0
) : ViewModelState {

    override fun toString(): String {
        return "ItemPostSortModel(sort=$sortType)"
    }
}

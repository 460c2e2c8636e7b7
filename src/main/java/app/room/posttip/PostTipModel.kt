/*
 * Immutable tip content in which title and value may be null and topDivider defaults to false.
 */
package app.room.posttip

import app.store2.ViewModelState

data class PostTipModel(
    val title : String? = null,
    val value : String? = null,
    val topDivider : Boolean = false
) : ViewModelState {

    override fun toString(): String {
        return "ItemPostTipModel(title=$title, value=$value, topDivider=$topDivider)"
    }
}

/*
 * View action recording a drag's start and end positions, compared by value.
 */
package app.event

import app.store2.ViewAction

data class DragItem(
    val initialPosition: Int,
    val finalPosition: Int)
    : ViewAction

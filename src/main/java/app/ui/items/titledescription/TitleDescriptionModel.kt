/*
 * Immutable state of one title-description row; as a data class, equality compares id, title,
 * description and arrow.
 */
package app.ui.items.titledescription

import app.store2.ViewModelState

data class TitleDescriptionModel(val id: String, @JvmField val title: String, @JvmField val description: String, val arrow: Boolean) : ViewModelState {
    override fun toString(): String =
        "ItemTitleDescriptionModel(id=$id, title=$title, description=$description, arrow=$arrow)"
}

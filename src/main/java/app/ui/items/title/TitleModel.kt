package app.ui.items.title

import app.store2.ViewModelState

// icon: 0 hides the icon, 1 shows an arrow, 2 shows the overflow icon
data class TitleModel(val title: String, val icon: Int) : ViewModelState {
    /**
     * Log text uses the ItemTitleModel prefix, not the class name.
     */
    override fun toString(): String = "ItemTitleModel(title=$title, icon=$icon)"
}

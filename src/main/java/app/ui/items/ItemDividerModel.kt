/*
 * State for a divider row, which holds only the divider's height.
 */
package app.ui.items

import app.store2.ViewModelState

data class ItemDividerModel(val height: Int) : ViewModelState

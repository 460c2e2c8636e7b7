/*
 * Holds the main screen state. The welcome is shown and tab 1 is selected by default, and
 * MainReducer changes this state in place.
 */
package app.ui.main

import app.store2.ViewModelState

data class MainModel(@JvmField var showWelcome:Boolean = true, @JvmField var goToEditInfo: Boolean = false, var goToSync: Boolean = false, var itemId: Int = 1) : ViewModelState {

}

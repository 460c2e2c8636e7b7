/*
 * Holds the session log text shown by one log row.
 */
package app.algorithm.item

import app.store2.ViewModelState

data class ItemSessionLogModel(val text: String) : ViewModelState

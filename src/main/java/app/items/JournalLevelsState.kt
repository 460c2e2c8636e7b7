/*
 * Mutable state holding the journal map that JournalView draws as levels.
 */
package app.items

import app.store2.ViewModelState

data class JournalLevelsState(var journal: Map<Int, Int>) : ViewModelState {
    override fun toString(): String = "ItemJournalModel(journal=$journal)"
}

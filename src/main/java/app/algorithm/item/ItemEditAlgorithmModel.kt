/*
 * Row state for one editable algorithm; serialization, algorithm, selected and allowDelete are
 * var, so changing them changes equals and hashCode.
 */
package app.algorithm.item

import android.text.SpannedString
import app.store2.ViewModelState

data class ItemEditAlgorithmModel(
        val id: String,
        val puzzle: Int,
        val caseId: String,
        val caseSerialization: String,
        var serialization: String,
        var algorithm: SpannedString,
        var selected: Boolean,
        var allowDelete: Boolean) : ViewModelState

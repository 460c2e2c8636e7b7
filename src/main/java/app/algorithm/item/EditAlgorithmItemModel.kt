package app.algorithm.item

import android.text.SpannedString
import app.algorithm.AlgorithmList
import com.milerix.app.box.AlgorithmData

/**
 * One algorithm row of the case editor, as the editor screen names it.
 */
typealias EditAlgorithmItemModel = ItemEditAlgorithmModel

/**
 * The editor row for one stored algorithm of a case: its id, case and serialization come from the
 * row, the text is the algorithm list drawn as spanned text, and only rows that allow it can be
 * deleted.
 */
fun EditAlgorithmItemModel(
    data: AlgorithmData,
    selected: Boolean,
    puzzle: Int,
    caseSerialization: String
): EditAlgorithmItemModel = ItemEditAlgorithmModel(
    data.sid,
    puzzle,
    data.caseId,
    caseSerialization,
    data.serialization,
    SpannedString(AlgorithmList.fromJson(data.serialization).toSpannedText()),
    selected,
    data.allowDelete
)

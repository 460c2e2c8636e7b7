/*
 * Holds what a case row shows: the ids, the thumbnail serialization and type, the key of the
 * algorithm data in use, and the display text built from that data's algorithm list.
 */
package app.box.casestats

import android.text.TextUtils
import app.algorithm.AlgorithmList
import app.algorithm.dao.AlgorithmDataDao
import app.glide.emptySpannable
import app.glide.emptySpannableText
import app.glide.getSelectedData
import app.store2.ViewModelState
import com.milerix.app.box.AlgorithmCase
import com.milerix.app.box.AlgorithmData

open class CaseModel : ViewModelState {
    var algorithmText : CharSequence
    val caseId: String
    val serialization: String
    val algorithmType: Int
    var dataKey: String

    constructor(algorithmCase: AlgorithmCase) {
        caseId = algorithmCase.sid
        serialization = algorithmCase.serialization
        algorithmType = algorithmCase.thumbnailType
        // Prefers the case's selected data and falls back to the latest data saved for the case.
        // If there is neither, dataKey becomes empty.
        val data = algorithmCase.getSelectedData() ?: AlgorithmDataDao.findLatestByCase(algorithmCase.sid)
        val list = AlgorithmList.fromJson(data?.serialization)
        val spannedText = list.toSpannedText()
        algorithmText = TextUtils.concat(emptySpannable(), spannedText, emptySpannableText())
        dataKey = data?.sid ?: ""
    }

    /**
     * Builds the same state from explicit values when the data is already at hand.
     */
    constructor(caseId: String, serialization: String, algorithmType: Int, data: AlgorithmData) {
        this.caseId = caseId
        this.serialization = serialization
        this.algorithmType = algorithmType
        this.dataKey = data.sid ?: ""
        val list = AlgorithmList.fromJson(data.serialization)
        val spannedText = list.toSpannedText()
        algorithmText = TextUtils.concat(emptySpannable(), spannedText, emptySpannableText())
    }
}

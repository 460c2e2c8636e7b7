/*
 * A case model that carries an algorithm title, made once at construction from stored data.
 */
package app.box.casestats

import android.text.SpannedString
import app.algorithm.AlgorithmList
import com.milerix.app.box.AlgorithmCase
import com.milerix.app.box.AlgorithmData

class AlgorithmTitleModel(
    case: AlgorithmCase,
    algorithmData: AlgorithmData
) : CaseModel(case) {

    /**
     * The serialization is parsed into an AlgorithmList and converted to spanned text once, at
     * construction.
     */
    val title: SpannedString = AlgorithmList.fromJson(algorithmData.serialization).toSpannedText()
}

/*
 * Aliased imports let these functions keep app.glide's names while their bodies still call
 * app.glide's own versions.
 */
package cube.trainer.app.glide

import android.text.SpannableString
import app.glide.emptySpannable as emptyText
import app.glide.emptySpannableText as emptyAlgorithmText
import app.glide.getCaseProgress as caseProgress
import app.glide.getSelectedData as selectedData
import app.glide.getSelectedId as selectedId
import com.milerix.app.box.AlgorithmCase
import com.milerix.app.box.AlgorithmData

/** The case helpers of app.glide under the package the puzzle list imports. */
fun emptySpannable(): SpannableString = emptyText()

fun emptySpannableText(): SpannableString = emptyAlgorithmText()

fun AlgorithmCase.getCaseProgress(): Int = caseProgress()

/**
 * May be null, as app.glide's getSelectedData returns it for the case.
 */
fun AlgorithmCase.getSelectedData(): AlgorithmData? = selectedData()

fun AlgorithmCase.getSelectedId(): String = selectedId()

/**
 * JvmName is required, since this would compile to the same static signature as the extension
 * getSelectedId.
 */
@JvmName("selectedIdOf")
fun getSelectedId(case: AlgorithmCase): String = case.selectedId()

/**
 * JvmName is required for the same reason, clashing otherwise with the extension getSelectedData.
 */
@JvmName("selectedDataOf")
fun getSelectedData(case: AlgorithmCase): AlgorithmData? = case.selectedData()

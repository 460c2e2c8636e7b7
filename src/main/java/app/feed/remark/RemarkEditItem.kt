/*
 * Edits a remark as a text item: observeEvents opens an input dialog prefilled with the current
 * value, with InputRange bounds 0 and 40, and RemarkValueMapper turns each string the dialog emits
 * into a SetValue mutation.
 */
package app.feed.remark

import android.content.Context
import app.event.InputRange
import app.flow.catchErrorWithRetry
import app.flow.getStringRes
import app.glide.showInputDialog
import app.store2.Mutation
import app.ui.items.TextItem
import com.milerix.app.R
import io.reactivex.Observable

class RemarkEditItem(remark: String) : TextItem(
	getStringRes(R.string.remark),
	remark,
	0) {

	val model get() = currentModel

	override fun observeEvents(context : Context): Observable<Mutation> {
		val modelItem = currentState()
		return showInputDialog(context,
			getStringRes(R.string.remark),
			modelItem.value as String,
			false,
			InputRange(getStringRes(R.string.remark), 0, 40)
		).catchErrorWithRetry(true).map(RemarkValueMapper)
	}
}

/*
 * Shows a title-and-description sheet for a new algorithm note and, on confirm, saves the two
 * entered texts through AlgorithmNoteSave.
 */
package app.dialog

import android.content.Context
import android.widget.EditText
import app.algorithm.sync.AlgorithmNoteSave
import app.flow.getStringRes
import app.glide.composeLoadingWithContext
import com.milerix.app.R
import com.milerix.app.box.AlgorithmNote

class AddNoteDialog(context: Context) : TitleDescriptionDialog(
    context,
    getStringRes(R.string.algorithm_prefix_suffix),
    getStringRes(R.string.title),
    getStringRes(R.string.describe_this_prefix)
) {
    override fun onConfirm() {
        val title = customView.findViewById<EditText>(R.id.title).text.toString()
        val description = customView.findViewById<EditText>(R.id.description).text.toString()
        // The sheet is dismissed only in the success callback, so it stays open until the save
        // emits a note. The subscription is kept in eventBus.
        eventBus.add(
            AlgorithmNoteSave(title, description, -1).toObservable()
                .composeLoadingWithContext(customView.context)
                .subscribe(
                    { _: AlgorithmNote ->
                        dialog.dismiss()
                    })
        )
    }
}

/*
 * Handles a choice in a tag's menu dialog by its index.
 */
package app.algorithm.item

import android.content.Context
import app.glide.showFollowColorDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.milerix.app.R

internal class TagMenuListener internal constructor(private val delegate: MoreTagDelegate, private val tag: ItemTagModel,
                                                    private val context: Context) : (MaterialDialog, Int, CharSequence) -> Unit {
    override fun invoke(dialog: MaterialDialog, which: Int, text: CharSequence) {
        // Index 0 opens a colour picker whose choice goes to TagModifier; index 1 asks for
        // confirmation and deletes through TagDeleter only on the positive button; any other index
        // does nothing.
        when (which) {
            0 -> showFollowColorDialog(context, TagModifier(tag))
            1 -> MaterialDialog(context, ModalDialog).apply {
                title(R.string.delete)
                message(R.string.sure_to_delete)
                positiveButton(click = TagDeleter(tag))
                negativeButton()
            }.show()
        }
    }
}

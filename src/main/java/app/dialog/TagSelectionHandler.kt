/*
 * Multi-choice callback that reports the chosen BriveRia tags to onSelected unless the picked
 * indices match requiredTags. Example: requiredTags [1,3] with indices [3,1] counts as unchanged
 * and returns early. With [1,3,4] the sizes differ, so the tags at 1, 3 and 4 are sent.
 */
package app.dialog

import android.content.Context
import com.milerix.app.box.BriveRia

class TagSelectionHandler(
    context: Context,
    private val tags: List<BriveRia>,
    private val requiredTags: List<Int>,
    private val onSelected: (List<BriveRia>) -> Unit
) : Function3<com.afollestad.materialdialogs.MaterialDialog, IntArray, List<CharSequence>, Unit> {
    override fun invoke(dialog: com.afollestad.materialdialogs.MaterialDialog, indices: IntArray, labels: List<CharSequence>) {
        // Nothing to report when the selection equals the current one
        if (indices.size == requiredTags.size && requiredTags.firstOrNull { it !in indices } == null) {
            return
        }
        onSelected(indices.map { tags[it] })
    }
}

/*
 * Click callback that ignores its string argument and opens a PublishSheet for the activity's
 * current type index.
 */
package app.algorithmlist

import app.dialog.PublishSheet
import com.milerix.app.ui.algorithm.AlgorithmListActivity

class ShowSessionDialogAction(private val activity: AlgorithmListActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        PublishSheet(activity, activity.currentTypeIndex()).show()
    }
}

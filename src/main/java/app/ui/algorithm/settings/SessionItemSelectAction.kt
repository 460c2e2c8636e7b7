/*
 * Maps a picked list row to a session index and runs SessionLaunchAction through checkUser on the
 * list activity.
 */
package app.ui.algorithm.settings

import com.afollestad.materialdialogs.MaterialDialog
import com.milerix.app.ui.person.setting.algorithm.AlgorithmSessionListActivity
import app.post.images.checkUser

class SessionItemSelectAction(
    private val listActivity: AlgorithmSessionListActivity,
    private val indexes: List<Int>,
) : (MaterialDialog, Int, CharSequence) -> Unit {
    override fun invoke(dialog: MaterialDialog, which: Int, item: CharSequence) {
        // Row positions are translated through indexes, e.g. which 1 with indexes [4, 7] gives
        // index 7.
        val index = indexes[which]
        listActivity.checkUser(SessionLaunchAction(listActivity, index))
    }
}

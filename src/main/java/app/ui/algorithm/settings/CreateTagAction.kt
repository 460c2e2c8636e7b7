/*
 * A list-selection callback that uses the tapped position to pick the host's item and opens the
 * create-tag screen with it under the data key.
 */
package app.ui.algorithm.settings

import com.milerix.app.ui.person.setting.algorithm.CreateTagActivity
import com.afollestad.materialdialogs.MaterialDialog
import app.core.AppConstants
import org.jetbrains.anko.startActivity

class CreateTagAction(private val presenter: InputCommentHost) : Function3<MaterialDialog, Int, CharSequence, Unit> {
    override fun invoke(p1: MaterialDialog, p2: Int, p3: CharSequence) {
        presenter.activity.startActivity<CreateTagActivity>(AppConstants.dataKey to presenter.items[p2])
    }
}

package app.login

import com.milerix.app.ui.base.BaseActivity

/**
 * Gives the screen helpers of this package the activity they work for
 */
interface InputCommentHost {
    val activity: BaseActivity<*, *>
}

package app.ui.algorithm.settings

import android.app.Activity

/**
 * Gives the dialog helpers of this package the activity they work for and the puzzle ids its
 * list dialog shows
 */
interface InputCommentHost {
    val activity: Activity
    val items: List<Int>

    /** The tag editor, for the helpers that work on its views and view model. */
    val host: com.milerix.app.ui.person.setting.algorithm.CreateTagActivity
        get() = activity as com.milerix.app.ui.person.setting.algorithm.CreateTagActivity
}

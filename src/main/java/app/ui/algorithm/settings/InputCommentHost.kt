package app.ui.algorithm.settings

import android.app.Activity

/**
 * Gives the dialog helpers of this package the activity they work for and the puzzle ids its
 * list dialog shows
 */
interface InputCommentHost {
    val activity: Activity
    val items: List<Int>
}

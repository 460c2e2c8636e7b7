/*
 * Sets the sort TextView's label from a sort code: 0 is best, 1 is new, and any other value,
 * negatives included, falls to old.
 */
package app.room.postsort

import android.widget.TextView
import app.flow.getStringRes
import com.milerix.app.R

class SortTextUpdater(
    val binder : SortStateBinder
) : (Int) -> Unit {

    override fun invoke(sort : Int) {
        with(binder.view) {
            findViewById<TextView>(R.id.sort).text = when(sort) {
                0 -> getStringRes(R.string.best_comment)
                1 -> getStringRes(R.string.new_comment)
                else -> getStringRes(R.string.old_comment)
            }
        }
    }
}

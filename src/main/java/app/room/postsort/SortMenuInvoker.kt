/*
 * Builds a new popup menu on each click, anchored to the sort TextView and filled from the
 * post_sort menu resource, with SortMenuListener handling the choice.
 */
package app.room.postsort

import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import com.milerix.app.R

class SortMenuInvoker(
    val sortBinder : SortClickBinder
) : () -> Unit {

    override fun invoke() {
        val popup = PopupMenu(sortBinder.anchorView.context, sortBinder.anchorView.findViewById<TextView>(R.id.sort))
        popup.menuInflater.inflate(R.menu.post_sort, popup.menu)
        popup.setOnMenuItemClickListener(SortMenuListener(this))
        popup.show()
    }
}

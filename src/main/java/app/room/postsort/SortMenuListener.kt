/*
 * Maps a popup choice to a sort code and reports it only when it differs from the current one.
 */
package app.room.postsort

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import app.event.PostSortChanged
import com.milerix.app.R

class SortMenuListener(
    val invoker: SortMenuInvoker
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val sort = when (item.itemId) {
            R.id.best -> { 0 }
            R.id.old -> { 2 }
            else -> { 1 }
        }

        val model = (invoker.sortBinder.viewModel.currentModel()) as PostSortModel

        // With sort 1 current, picking old yields 2 and emits PostSortChanged; picking the current
        // choice emits nothing.
        if (model.sortType != sort) {
            with(invoker.sortBinder) {
                viewModel.events.onNext(PostSortChanged(anchorView.context, sort))
            }
        }


        return true
    }

}

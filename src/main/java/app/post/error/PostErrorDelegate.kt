/*
 * Tints the error row's message text with the current theme's secondary text colour when a holder
 * is created, and gives its base binder the item_post_error layout id.
 */
package app.post.error

import android.view.View
import android.view.ViewGroup
import app.feed.comment.PostBaseBinder
import app.store.list.ItemViewHolder
import app.theme.ThemeManager
import com.milerix.app.R
import kotlinx.android.synthetic.main.item_post_error.view.*

open class PostErrorDelegate : PostBaseBinder<PostErrorItem, PostErrorModel>(false, true) {

    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {
        // The colour is applied before the base class builds the holder, so that holder wraps a
        // view that is already tinted.
        view.message.setTextColor(ThemeManager.theme.secondaryTextColor)
        return super.createViewHolder(view, parent)
    }

    override fun getItemCount(): Int = R.layout.item_post_error
}

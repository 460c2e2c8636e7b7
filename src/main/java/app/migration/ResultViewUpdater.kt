/*
 * Passes each received ItemDetails to UserCache.bindUserToViews, together with the view, the image
 * view and the four display flags fixed at construction.
 */
package app.migration

import android.view.View
import android.widget.ImageView
import app.model2.ItemDetails

class ResultViewUpdater<T>(
    private val view: View,
    private val imageView: ImageView,
    private val highlight: Boolean,
    private val dimmed: Boolean,
    private val compact: Boolean,
    private val animated: Boolean
) : io.reactivex.functions.Consumer<ItemDetails> {
    override fun accept(item: ItemDetails) {
        UserCache.bindUserToViews(view, item, imageView, highlight, dimmed, compact, animated)
    }
}

/*
 * Binds a review post into the item_post_review row layout. applyTheme colours the section titles,
 * stars, image count badge and body text. bindViewHolder connects the view model's data to the row
 * through ReviewBinder, tied to the holder's disposables.
 */
package app.review.post.detail

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.feed.comment.PostBaseBinder
import app.flow.dpToPx
import app.flow.getColor
import app.flow.setImageAccentColor
import app.glide.createRoundedDrawable
import app.store.list.ItemViewHolder
import app.theme.Theme
import app.work.rx.initAndDispose
import com.milerix.app.R

/**
 * Open for subclassing; it passes false as the base binder's first argument, where
 * ReviewDetailItem passes true.
 */
open class ReviewItem(themeable: Boolean) : PostBaseBinder<ReviewViewModel, ReviewPostData>(false, themeable) {
    /**
     * Despite the name, this returns the row's layout resource id.
     */
    override fun getItemCount(): Int = R.layout.item_post_review
    override fun applyTheme(layout: View, view: View, theme: Theme) {
        // The base theme runs first, so the colours set below come after it on these views.
        super.applyTheme(layout, view, theme)
        // Section titles take fixed resource colours (orange, green, red and blue) with light grey
        // text, whatever the theme.
        layout.findViewById<TextView>(R.id.ratingTitle).background = (getColor(R.color.md_orange_500)).createRoundedDrawable(2.dpToPx)
        layout.findViewById<TextView>(R.id.ratingTitle).setTextColor((getColor(R.color.md_grey_100)))
        layout.findViewById<TextView>(R.id.prosTitle).background = (getColor(R.color.md_green_500)).createRoundedDrawable(2.dpToPx)
        layout.findViewById<TextView>(R.id.prosTitle).setTextColor((getColor(R.color.md_grey_100)))
        layout.findViewById<TextView>(R.id.consTitle).background = (getColor(R.color.md_red_500)).createRoundedDrawable(2.dpToPx)
        layout.findViewById<TextView>(R.id.consTitle).setTextColor((getColor(R.color.md_grey_100)))
        layout.findViewById<TextView>(R.id.verdictTitle).background = (getColor(R.color.md_blue_500)).createRoundedDrawable(2.dpToPx)
        layout.findViewById<TextView>(R.id.verdictTitle).setTextColor((getColor(R.color.md_grey_100)))
        // Stars take the theme accent; StarRatingUpdater later picks the filled or outlined image
        // for each.
        layout.findViewById<ImageView>(R.id.star1).setImageAccentColor(theme.accentColor)
        layout.findViewById<ImageView>(R.id.star2).setImageAccentColor(theme.accentColor)
        layout.findViewById<ImageView>(R.id.star3).setImageAccentColor(theme.accentColor)
        layout.findViewById<ImageView>(R.id.star4).setImageAccentColor(theme.accentColor)
        layout.findViewById<ImageView>(R.id.star5).setImageAccentColor(theme.accentColor)
        // The image count badge, which ImageListBinder shows when there are more than three
        // images, uses a fixed background colour and white text whatever the theme.
        layout.findViewById<TextView>(R.id.imageCount).setBackgroundColor(Color.parseColor("#66000000"))
        layout.findViewById<TextView>(R.id.imageCount).setTextColor((Color.WHITE))
        layout.findViewById<TextView>(R.id.pros).setTextColor(theme.primaryTextColor)
        layout.findViewById<TextView>(R.id.cons).setTextColor(theme.primaryTextColor)
        layout.findViewById<TextView>(R.id.verdict).setTextColor(theme.primaryTextColor)
    }

    /**
     * Feeds the presenter's ReviewPostData through initAndDispose to a ReviewBinder for this row's
     * view, registering the binding with the holder's disposables.
     */
    override fun bindViewHolder(viewHolder: ItemViewHolder, viewModel: ReviewViewModel, position: Int) {
        super.bindViewHolder(viewHolder, viewModel, position)
        val view = viewHolder.itemView
        (viewModel as app.store2.StatePresenter<ReviewPostData>).initAndDispose(viewHolder.disposables, ReviewBinder(view))
    }
}

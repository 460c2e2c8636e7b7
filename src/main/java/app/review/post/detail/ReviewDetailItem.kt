/*
 * Binds a review post into the detail row layout. applyTheme colours the section titles, stars and
 * body text. bindViewHolder connects the view model's data to the row through ReviewDetailBinder,
 * with the subscription tied to the holder's disposables.
 */
package app.review.post.detail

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
 * Passes true as the base binder's first argument, where ReviewItem passes false.
 */
class ReviewDetailItem(themeable: Boolean) : PostBaseBinder<ReviewViewModel, ReviewPostData>(true, themeable) {
    /**
     * Despite the name, this returns the row's layout resource id, here the detail review layout.
     */
    override fun getItemCount(): Int = R.layout.item_post_review_detail
    override fun applyTheme(layout: View, view: View, theme: Theme) {
        // The base theme is applied first, so the colours set below come after it on these views.
        super.applyTheme(layout, view, theme)
        // Section titles take fixed resource colours (orange, green, red and blue) with light grey
        // text, rather than theme colours.
        layout.findViewById<TextView>(R.id.ratingTitle).background = (getColor(R.color.md_orange_500)).createRoundedDrawable(2.dpToPx)
        layout.findViewById<TextView>(R.id.ratingTitle).setTextColor((getColor(R.color.md_grey_100)))
        layout.findViewById<TextView>(R.id.prosTitle).background = (getColor(R.color.md_green_500)).createRoundedDrawable(2.dpToPx)
        layout.findViewById<TextView>(R.id.prosTitle).setTextColor((getColor(R.color.md_grey_100)))
        layout.findViewById<TextView>(R.id.consTitle).background = (getColor(R.color.md_red_500)).createRoundedDrawable(2.dpToPx)
        layout.findViewById<TextView>(R.id.consTitle).setTextColor((getColor(R.color.md_grey_100)))
        layout.findViewById<TextView>(R.id.verdictTitle).background = (getColor(R.color.md_blue_500)).createRoundedDrawable(2.dpToPx)
        layout.findViewById<TextView>(R.id.verdictTitle).setTextColor((getColor(R.color.md_grey_100)))
        // The five stars are tinted with the theme accent; StarRatingBinder later picks which
        // image each star shows.
        layout.findViewById<ImageView>(R.id.star1).setImageAccentColor(theme.accentColor)
        layout.findViewById<ImageView>(R.id.star2).setImageAccentColor(theme.accentColor)
        layout.findViewById<ImageView>(R.id.star3).setImageAccentColor(theme.accentColor)
        layout.findViewById<ImageView>(R.id.star4).setImageAccentColor(theme.accentColor)
        layout.findViewById<ImageView>(R.id.star5).setImageAccentColor(theme.accentColor)
        // Body texts follow the theme's primary text colour.
        layout.findViewById<TextView>(R.id.pros).setTextColor(theme.primaryTextColor)
        layout.findViewById<TextView>(R.id.cons).setTextColor(theme.primaryTextColor)
        layout.findViewById<TextView>(R.id.verdict).setTextColor(theme.primaryTextColor)
    }

    /**
     * Casts the view model to StatePresenter so initAndDispose can feed its ReviewPostData to a
     * ReviewDetailBinder for this row's view. The binding is registered with the holder's
     * disposables.
     */
    override fun bindViewHolder(viewHolder: ItemViewHolder, viewModel: ReviewViewModel, position: Int) {
        super.bindViewHolder(viewHolder, viewModel, position)
        val view = viewHolder.itemView
        (viewModel as app.store2.StatePresenter<ReviewPostData>).initAndDispose(viewHolder.disposables, ReviewDetailBinder(view))
    }
}

/*
 * Builds and binds the shared chat-row frame that each message type sits in. createViewHolder
 * wraps the type-specific item view inside the base layout's contentLayout. bindMessage then binds
 * both avatars and subscribes to the view model's changes, sending isSelf to applyLayout and
 * status to the progress bar. Subclasses call bindMessage first in bindViewHolder and may override
 * applyLayout, calling super, to toggle their own views. Each subscription goes into the view
 * holder's disposables.
 */
package app.chat.message

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.flow.dpToPx
import app.flow.disposedBy
import app.flow.getColor
import app.migration.UserCache
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.theme.ThemeManager
import app.work.rx.createViewHolder
import com.milerix.app.R

abstract class BaseMessageViewBinder<T : MessageViewModel<*, *>> : ItemBinder<T> {
    override fun createViewHolder(itemView: View, parent: ViewGroup): ItemViewHolder {
        val base =
                LayoutInflater.from(itemView.context)
                .inflate(R.layout.item_message_base, parent, false)
        base.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        // The subclass view becomes the bubble content, and applyLayout later gives contentLayout
        // its background.
        base.findViewById<LinearLayout>(R.id.contentLayout).addView(itemView)
        UserCache.applyTextStyle(base.findViewById<LinearLayout>(R.id.userInfoView), 12f, false)
        // Resolves to the imported three-argument createViewHolder, not this two-argument member,
        // so there is no recursion.
        return createViewHolder(this, base, parent)
    }


    fun bindMessage(viewHolder: ItemViewHolder, viewModel : T) {
        val itemView = viewHolder.itemView
        // The left avatar is bound without a user info view, while the right one also fills
        // userInfoView. Both results join the holder's disposables.
        UserCache.bindUser(viewModel.model.type, null,
                itemView.findViewById(R.id.leftAvatar),
                    glass = !viewModel.model.isSelf, tint = !viewModel.model.isSelf)
                .apply { viewHolder.disposables.add(this) }
        UserCache.bindUser(viewModel.model.type, itemView.findViewById(R.id.userInfoView),
                itemView.findViewById(R.id.rightAvatar),
                glass = !viewModel.model.isSelf, tint = !viewModel.model.isSelf)
                .apply { viewHolder.disposables.add(this) }
        // Because of distinctUntilChanged, applyLayout runs on the first value and then only when
        // isSelf flips, not on every model change.
        viewModel.modelChanges()
                .map(OwnMessageMapper)
                .distinctUntilChanged().subscribe(AvatarVisibilityConsumer(itemView, this, viewModel, viewHolder))
                .disposedBy(viewHolder.disposables)
        // Status 0 shows the progress bar. Any other status, such as the 1 set on MessageUpdated,
        // hides it.
        viewModel.modelChanges()
                .map(StatusMapper)
                .distinctUntilChanged().subscribe(ProgressVisibilityConsumer(itemView)).disposedBy(viewHolder.disposables)

    }

    fun applyTextTint(content : TextView, self: Boolean) {
        if (self)
            content.setTextColor(getColor(R.color.md_grey_50))
        else content.setTextColor(ThemeManager.theme.primaryTextColor)
    }

    /**
     * value is isSelf. When true, the right avatar shows, the left avatar and username hide, the
     * body aligns END, the background is the accent colour and the top margin is 0. When false it
     * is the mirror image, with the divider colour and a 2dp top margin.
     */
    open fun applyLayout(view: View, value: Boolean) {
        view.findViewById<ImageView>(R.id.rightAvatar).visibility =
                if (!value) View.GONE else View.VISIBLE
        view.findViewById<ImageView>(R.id.leftAvatar).visibility =
                if (value) View.GONE else View.VISIBLE
        view.findViewById<TextView>(R.id.username).visibility =
                if (!value) View.VISIBLE else View.GONE
        val alignmentLayout = view
                .findViewById<LinearLayout>(R.id.bodyLayout)
        alignmentLayout.gravity = if (value) Gravity.END else Gravity.START
        val back = view.findViewById<LinearLayout>(R.id.contentLayout)
            back.background = top.defaults.drawabletoolbox.DrawableBuilder().apply {
                properties.solidColor = if (value) ThemeManager.theme.accentColor
                    else ThemeManager.theme.dividerColor
                cornerRadius(dpToPx(2))
            }.build()
        (alignmentLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
            // the bottom margin is taken from the item view's own layout params
            setMargins(marginStart, if (value) 0 else dpToPx(2), marginEnd,
                    (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
            alignmentLayout.layoutParams = this
        }
    }
}

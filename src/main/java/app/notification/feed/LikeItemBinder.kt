/*
 * Binds like-notification rows in a list. Creating a holder styles the user views once and
 * subscribes a styler to theme emissions for colours and background. Each bind attaches the
 * liker's user info, and the signed-in user's user info when there is one. It then links the model
 * fields to views through LikeNotificationBinder. Every subscription made during a bind is added
 * to the holder's disposables.
 */
package app.notification.feed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.flow.createSolidDrawable
import app.flow.dpToPx
import app.flow.subscribeThemeDefault
import app.migration.SessionManager
import app.migration.UserCache
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import app.theme.Theme
import app.work.rx.createViewHolder
import app.work.rx.initAndDispose
import com.milerix.app.R

class LikeItemBinder : ItemBinder<ItemViewModel> {
    /**
     * Despite the method name, this returns the layout resource id used for like rows.
     */
    override fun getItemCount(): Int
        = R.layout.item_like_inbox

    override fun bindViewHolder(viewHolder: ItemViewHolder, viewModel: ItemViewModel, position: Int) {
        // The cast throws ClassCastException if this binder is handed any other view model type.
        val e = viewModel as NotificationListItem

        val view = viewHolder.itemView
        // The liker's id is read once from the model that is current at bind time.
        val userId = e.currentModel.userId
        val b = UserCache.bindUser(userId , view.findViewById<LinearLayout>(R.id.userInfoView), view.findViewById<ImageView>(R.id.avatar))
        viewHolder.disposables.add(b)

        // With no signed-in user, the recipient view is not bound by this call.
        if (SessionManager.userId != null) {
            val c = UserCache.bindUser(SessionManager.userId!!, view.findViewById<View>(R.id.toUserInfoView), null, true)
            viewHolder.disposables.add(c)
        }

       // The field subscriptions for date, content, label and image go into the same disposables
       // as the user bindings.
       e.initAndDispose(viewHolder.disposables, LikeNotificationBinder(view))
    }

    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {

        // User text styles are applied once per created holder, not on each bind or theme change.
        // The recipient view is styled without an avatar.
        view.findViewById<LinearLayout>(R.id.userInfoView).also {
            UserCache.applyTextStyle(it)
        }
        view.findViewById<View>(R.id.toUserInfoView).also {
            UserCache.applyTextStyle(it, showAvatar = false)
        }
        // The styler runs on each theme emission, so colours follow theme changes without a
        // rebind.
        subscribeThemeDefault(action = LikeItemStyler(view))
        return createViewHolder(this, view, parent)
    }

    /**
     * Recolours the label and date text. It gives the content block a solid background in the
     * divider colour, with 2 dp converted to pixels as its size argument.
     */
    internal class LikeItemStyler(private val view: View) : Function1<Theme, Unit> {
        override fun invoke(theme: Theme) {
            view.findViewById<TextView>(R.id.likeContent).also {
                it.setTextColor(theme.primaryTextColor)
            }
            view.findViewById<TextView>(R.id.created).also {
                it.setTextColor(theme.secondaryTextColor)
            }

            view.findViewById<LinearLayout>(R.id.contentLayout).also {
                it.background = createSolidDrawable(theme.dividerColor, 2.dpToPx())
            }
        }
    }
}

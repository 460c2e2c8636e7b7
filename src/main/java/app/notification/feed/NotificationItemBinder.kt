/*
 * Binds general notification rows that show a comment together with the post it belongs to.
 * Creating a holder subscribes a styler to theme emissions. The styler applies user text styles,
 * the post background, and text and icon colours. Each bind attaches the commenter and the post
 * author to their user views, then links the model fields through ItemClickBinder. It also passes
 * a second binder built from the view, the view model and the holder. Every subscription made
 * during a bind is added to the holder's disposables.
 */
package app.notification.feed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.flow.createSolidDrawable
import app.flow.dpToPx
import app.flow.setImageAccentColor
import app.flow.subscribeThemeDefault
import app.migration.UserCache
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import app.theme.Theme
import app.work.rx.createViewHolder
import app.work.rx.initAndDispose
import app.work.rx.initAndDisposeWith
import com.milerix.app.R
import com.milerix.base.widget.TextViewClick

class NotificationItemBinder : ItemBinder<ItemViewModel> {
	/**
	 * Despite the method name, this returns the layout resource id of the notification row.
	 */
	override fun getItemCount(): Int
		= R.layout.item_notification
	
	override fun bindViewHolder(viewHolder: ItemViewHolder, viewModel: ItemViewModel, position: Int) {
		// Throws ClassCastException for any other view model type. currentModel is then cast to
		// ItemNotificationModel, which throws if the state is of another type.
		val e = viewModel as NotificationViewModel
		
		val view = viewHolder.itemView
		val b = UserCache.bindUser(
			(e.currentModel as ItemNotificationModel).userId,
			view.findViewById<LinearLayout>(R.id.userInfoView),
			view.findViewById<ImageView>(R.id.avatar)
		)
		viewHolder.disposables.add(b)
		
		// The post author is bound with no avatar view and a trailing true flag, the same call
		// shape LikeItemBinder uses for its recipient.
		val c = UserCache.bindUser(
			(e.currentModel as ItemNotificationModel).postUserId,
			view.findViewById<View>(R.id.postUserInfoView),
			null,
			true
		)
		viewHolder.disposables.add(c)
		
		e.initAndDispose(viewHolder.disposables, ItemClickBinder(view))
		// Unlike the call above, this one also passes the view model and the holder to the binder.
		e.initAndDisposeWith(viewHolder.disposables, ItemClickBinder2(view, e, viewHolder))
	}
	
	override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {
		// Here the user text styles are applied inside the theme subscription, so they are
		// reapplied on every theme emission, unlike in LikeItemBinder.
		subscribeThemeDefault(action = NotificationItemStyler(view))
		return createViewHolder(this, view, parent)
	}
	
	internal class NotificationItemStyler(private val view: View) : Function1<Theme, Unit> {
		override fun invoke(theme: Theme) {
			view.findViewById<LinearLayout>(R.id.userInfoView).also {
				UserCache.applyTextStyle(it)
			}
			view.findViewById<View>(R.id.postUserInfoView).also {
				UserCache.applyTextStyle(it, showAvatar = false)
			}
			
			view.findViewById<LinearLayout>(R.id.postLayout).also {
				// The post block background uses the divider colour, with 2 dp converted to pixels
				// as its size argument.
				it.background = createSolidDrawable(theme.dividerColor, 2.dpToPx())
			}
			
			view.findViewById<TextView>(R.id.created).also {
				it.setTextColor(theme.secondaryTextColor)
			}
			
			view.findViewById<TextView>(R.id.type).also {
				it.setTextColor(theme.secondaryTextColor)
			}
			
			view.findViewById<TextViewClick>(R.id.content).also {
				it.setTextColor(theme.primaryTextColor)
			}
			
			view.findViewById<TextViewClick>(R.id.postContent).also {
				it.setTextColor(theme.primaryTextColor)
			}
			
			// The reply and more icons are tinted with the secondary text colour, matching the
			// date and type labels.
			view.findViewById<ImageView>(R.id.reply).also { img ->
				img.setImageAccentColor(theme.secondaryTextColor)
			}
			
			view.findViewById<ImageView>(R.id.more).also { img ->
				img.setImageAccentColor(theme.secondaryTextColor)
			}
		}
	}
}

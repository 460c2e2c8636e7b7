/*
 * Fills a simple user row from a UserItemViewModel. If the state has no user details,
 * UserCache.bindUser loads them by id into the row, and its disposable is tied to the holder.
 * Otherwise the details are written straight into the avatar and text views. Clicks open the
 * profile only when clickable is true.
 */
package app.feed.user

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.migration.UserCache
import app.post.images.avatarThumb
import app.store.list.ItemViewHolder
import com.milerix.app.R

class UserItemBinder(val clickable: Boolean = true) : UserAdapterFactory<UserItemViewModel, UserIdModel>() {

	override fun bindViewHolder(viewHolder: ItemViewHolder, viewModel: UserItemViewModel, position: Int) {
		with(viewHolder) {
			val itemView = viewHolder.itemView
			val user = (viewModel.currentState as UserDataModel).user
			// A row built from an id alone lands here, and its subscription is dropped along with
			// the holder's disposables.
			if (user == null) {
				itemView.findViewById<View>(R.id.userInfoView)?.apply {
					val disposable = UserCache.bindUser(
						viewModel.currentModel().userId,
						this,
						itemView.findViewById(R.id.avatar)
					)
					viewHolder.disposables.add(disposable)
				}
			} else {
				itemView.findViewById<ImageView>(R.id.avatar).avatarThumb(user.thumbnail)
				itemView.findViewById<TextView>(R.id.username).text = user.description
				// Badges follow the flags: isEnabled shows vip and isVisible shows verify, while
				// false hides each with GONE.
				itemView.findViewById<ImageView>(R.id.vip).visibility = if (user.isEnabled) View.VISIBLE else View.GONE
				itemView.findViewById<ImageView>(R.id.verify).visibility = if (user.isVisible) View.VISIBLE else View.GONE
				itemView.findViewById<TextView>(R.id.signature).text = user.url
				itemView.findViewById<TextView>(R.id.wcaId).apply {
					// An empty title hides the wcaId view; a non-empty one shows it.
					visibility = if (user.title.isNotEmpty()) View.VISIBLE else View.GONE
					text = user.title
				}
			}
			if (clickable)
				itemView.setOnClickListener(UserClickListener(viewHolder, viewModel))
		}
	}

	override fun getItemCount(): Int {
		return R.layout.item_simple_user
	}
}

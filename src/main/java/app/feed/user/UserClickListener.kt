/*
 * Opens the profile screen for the row's user on click. It expects the view model's current state
 * to be a UserDataModel.
 */
package app.feed.user

import android.view.View
import app.store.list.ItemViewHolder
import com.milerix.app.ui.base.user.UserProfileActivity

class UserClickListener(
	val viewHolder: ItemViewHolder,
	val viewModel: UserItemViewModel
) : View.OnClickListener {

	override fun onClick(view: View) {
		UserProfileActivity.start(
			viewHolder.itemView.context,
			(viewModel.currentState() as UserDataModel).userId
		)
	}

}

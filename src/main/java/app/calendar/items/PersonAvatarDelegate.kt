/*
 * Binds the profile header row of a list. bindViewHolder casts the item to PersonModel, recolors
 * the row through AvatarBinder on theme changes, styles the user info text and wires the
 * notification icon. It then binds the unread count and the user id to the views, and finally
 * binds cached user info when a user id is present. Each subscription it creates is added to the
 * holder's disposables.
 */
package app.calendar.items

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.flow.subscribeTheme
import app.migration.UserCache
import app.post.images.avatarThumb
import app.post.images.checkUser
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import app.work.rx.bindData
import app.work.rx.bindWidgetAction
import app.work.rx.createViewHolder
import app.work.rx.initAndDispose
import app.work.rx.initAndDisposeWith
import android.view.View
import android.view.ViewGroup
import com.milerix.app.R
import com.milerix.app.ui.person.inbox.NotificationActivity
import org.jetbrains.anko.startActivity

class PersonAvatarDelegate : ItemBinder<ItemViewModel> {

    override fun bindViewHolder(viewHolder: ItemViewHolder,
                                viewModel: ItemViewModel, position: Int) {
        // The cast throws ClassCastException if this delegate is handed any other item model.
        val personModel = viewModel as PersonModel
        val view = viewHolder.itemView
        subscribeTheme(viewHolder.disposables, AvatarBinder(view, viewHolder, personModel))
        val userInfoView = view.findViewById<LinearLayout>(R.id.userInfoView)
        UserCache.applyTextStyle(userInfoView, disposables = viewHolder.disposables)
        personModel.initAndDisposeWith(viewHolder.disposables) {
            val notification = view.findViewById<ImageView>(R.id.notification)
            bindWidgetAction(ClickObservableMapper, notification) {
                val context = view.context
                // NotificationActivity is started only from inside the checkUser callback, not
                // directly on click.
                context.checkUser() {
                    val context = view.context
                    context.startActivity<NotificationActivity>()
                }
            }
        }

        personModel.initAndDispose(viewHolder.disposables) {
            // The unread badge shows only for a positive count; zero or a negative count hides it
            // with GONE, so it takes no space.
            bindData(UnreadCountSelector, {
                view.findViewById<TextView>(R.id.unread).visibility =
                        if (this > 0) View.VISIBLE else View.GONE
            }, null)
            bindData(UserNameSelector, {
                // An empty user id switches the hint to register_login and clears the name, the
                // avatar and the vip and verify marks; a non-empty id only swaps the hint text.
                if (isEmpty()) {
                    view.findViewById<TextView>(R.id.extra).setText(R.string.register_login)
                    view.findViewById<TextView>(R.id.username).text = ""
                    view.findViewById<ImageView>(R.id.avatar).avatarThumb("")
                    view.findViewById<ImageView>(R.id.vip).visibility = View.GONE
                    view.findViewById<ImageView>(R.id.verify).visibility = View.GONE
                } else {
                    view.findViewById<TextView>(R.id.extra).setText(R.string.enter_profile_to_edit)
                }
            }, null)
        }
        // The state is read once at bind time. Rows with an empty id skip the cache binding
        // entirely, and the cast fails if the state is not an ItemPersonAvatarModel.
        if ((personModel.currentState as ItemPersonAvatarModel).userId.isNotEmpty()) {
            val disposable = UserCache.bindUser((personModel.currentState as ItemPersonAvatarModel).userId,
                    userInfoView, view.findViewById(R.id.avatar))
            // Kept with the row's other subscriptions in the holder's disposables.
            viewHolder.disposables.add(disposable)
        }
    }

    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {
        return createViewHolder(this, view, parent)
    }

    /**
     * Returns the row layout resource item_person_avatar_view, not a number of items.
     */
    override fun getItemCount(): Int
        = R.layout.item_person_avatar_view
}

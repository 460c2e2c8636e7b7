/*
 * Lists import sessions: it supplies the row layout, styles each new row by theme, and on each
 * bind links the row's view model to state, click and user bindings. Every subscription made at
 * bind time goes into the view holder's disposables, so all of them can be released together with
 * the holder. ImportSessionClickBinder reads showUserInfo to decide whether the avatar and
 * username become clickable.
 */
package app.algorithm.item

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.flow.dpToPx
import app.flow.subscribeThemeDefault
import app.glide.createRoundedDrawable
import app.migration.UserCache
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import app.theme.Theme
import app.util.helpers.CommonHelpers
import app.work.rx.createViewHolder as createItemViewHolder
import app.work.rx.initAndDispose
import app.work.rx.initAndDisposeWith
import com.milerix.app.R

internal class ImportSessionDelegate(val showUserInfo: Boolean) : ItemBinder<ItemViewModel> {
    override fun getItemCount(): Int {
        // Returns the row's layout resource id.
        return R.layout.item_import_session
    }

    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {
        // Theme and text style are applied once per created view rather than per bind, because
        // they depend only on the view and not on the item.
        subscribeThemeDefault(action = ImportSessionBinder(view))
        UserCache.applyTextStyle(view.findViewById<LinearLayout>(R.id.userInfoView))
        return createItemViewHolder(view, parent)
    }

    override fun bindViewHolder(viewHolder: ItemViewHolder, viewModel: ItemViewModel, position: Int) {
        // The view model must be an ImportSessionViewModel whose state is an ImportSessionModel;
        // any other type throws a ClassCastException here or at the state cast below.
        val model = viewModel as ImportSessionViewModel
        val itemView = viewHolder.itemView
        viewModel.initAndDispose(viewHolder.disposables, ItemStateBinder(itemView))
        viewModel.initAndDisposeWith(viewHolder.disposables, ImportSessionClickBinder(itemView, this, model, viewHolder))
        // User info and avatar are filled from UserCache by the session's userId, and the returned
        // disposable joins the holder's other bindings.
        val disposable = UserCache.bindUser((viewModel.state as ImportSessionModel).userId, itemView.findViewById<LinearLayout>(R.id.userInfoView), itemView.findViewById<ImageView>(R.id.avatar))
        viewHolder.disposables.add(disposable)
    }

    private class ImportSessionBinder internal constructor(private val view: View) : (Theme) -> Unit {
        override fun invoke(theme: Theme) {
            view.findViewById<TextView>(R.id.title).setTextColor(theme.primaryTextColor)
            view.findViewById<TextView>(R.id.info).setTextColor(theme.primaryTextColor)
            view.findViewById<ConstraintLayout>(R.id.layout).background = createRoundedDrawable(theme.dividerColor, dpToPx(2))
            CommonHelpers.applyBackground(2, theme.primaryTextColor, view.findViewById<TextView>(R.id.download))
            view.findViewById<TextView>(R.id.download).setTextColor(theme.primaryTextColor)
            view.findViewById<TextView>(R.id.coins).setTextColor(theme.secondaryTextColor)
        }
    }
}

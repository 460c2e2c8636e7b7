package app.algorithm.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.store.list.ItemViewHolder
import app.store2.ObservableBinder
import app.work.rx.bindWidgetAction
import com.milerix.app.R
import unnamed.ProfileNavigator

/**
 * Attaches click actions to an import session row: the download button always, and the avatar and
 * username only when the delegate's showUserInfo is true. Each action is a ProfileNavigator given
 * its own index and this binder, through which it can reach view and viewModel.
 */
internal class ImportSessionClickBinder(
        val view: View,
        private val delegate: ImportSessionDelegate,
        val viewModel: ImportSessionViewModel,
        private val holder: ItemViewHolder
) : (ObservableBinder) -> Unit {
    override fun invoke(binder: ObservableBinder) {
        binder.bindWidgetAction(TextClickSelector.DOWNLOAD, view.findViewById<TextView>(R.id.download), ProfileNavigator(0, this))
        if (delegate.showUserInfo) {
            binder.bindWidgetAction(ImageClickSelector.AVATAR, view.findViewById<ImageView>(R.id.avatar), ProfileNavigator(1, this))
            binder.bindWidgetAction(TextClickSelector.USERNAME, view.findViewById<TextView>(R.id.username), ProfileNavigator(2, this))
        }
    }
}

/*
 * Binds clicks on the cover and avatar image views to the binder. The cover uses
 * ClickEventMapper.CLICKS with ViewFactory index 0, and the avatar uses CLICKS_UNIT with index 1.
 */
package app.profile.edit2

import android.view.View
import android.widget.ImageView
import app.store2.ObservableBinder
import app.work.rx.bindWidgetObservable
import com.milerix.app.R
import unnamed.ClickEventMapper
import unnamed.ViewFactory

class CoverAvatarBinding(val itemView: View) : (ObservableBinder) -> Unit {
    override fun invoke(binder: ObservableBinder) {
        binder.bindWidgetObservable(ClickEventMapper.CLICKS, itemView.findViewById<ImageView>(R.id.cover), ViewFactory(0, this))
        binder.bindWidgetObservable(ClickEventMapper.CLICKS_UNIT, itemView.findViewById<ImageView>(R.id.avatar), ViewFactory(1, this))
    }
}

/*
 * Shows the like state on the R.id.like TextView: true sets the selected up icon on the left,
 * tinted with the current theme's accent color; false sets the plain icon, tinted with the theme's
 * icon color.
 */
package app.feed.postdetail

import android.widget.TextView
import app.flow.getDrawable
import app.flow.setDrawableAccentColor
import app.flow.setDrawables
import app.theme.ThemeManager
import com.milerix.app.R
import com.milerix.app.ui.feed.PostDetailActivity

class LikeStateRenderer(
    private val binder: PostDetailBinder
) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        val activity = binder
        if (it) {
            // The view and the theme are looked up again on each call, so a theme change shows on
            // the next emission.
            activity.findViewById<TextView>(R.id.like).setDrawables(R.mipmap.ic_up_detail_selected_white.getDrawable(), null, null, null)
            activity.findViewById<TextView>(R.id.like).setDrawableAccentColor(ThemeManager.instance.getTheme().accentColor)
        } else {
            activity.findViewById<TextView>(R.id.like).setDrawables(R.mipmap.ic_up_detail_white.getDrawable(), null, null, null)
            activity.findViewById<TextView>(R.id.like).setDrawableAccentColor(ThemeManager.instance.getTheme().iconColor)
        }
    }
}

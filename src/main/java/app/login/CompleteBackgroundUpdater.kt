/*
 * Repaints the complete button's background as a 2dp rounded drawable, in the theme's accent
 * colour when complete is true and its disabled colour otherwise.
 */
package app.login

import android.widget.TextView
import app.glide.createRoundedDrawable
import app.flow.dpToPx
import app.theme.ThemeManager
import com.milerix.app.R

class CompleteBackgroundUpdater constructor(private val owner: InputCommentHost): Function1<Boolean, Unit> {

    override fun invoke(complete: Boolean) {
        owner.activity.findViewById<TextView>(R.id.complete).background = createRoundedDrawable(if(complete) ThemeManager.getTheme().accentColor else ThemeManager.getTheme().disabledColor, dpToPx(2))
    }
}

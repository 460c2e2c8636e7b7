/*
 * Applies theme colors to the solve time: primary text color, plus a solid background in the
 * divider color with 2 dp converted to pixels.
 */
package app.solve.detail

import android.view.View
import android.widget.TextView
import app.flow.createSolidDrawable
import app.flow.dpToPx
import app.theme.Theme
import com.milerix.app.R

class SolveTimeColorBinder(private val view: View) : (Theme) -> Unit {

    override fun invoke(theme: Theme) {
        view.findViewById<TextView>(R.id.seconds).setTextColor(theme.primaryTextColor)
        view.findViewById<TextView>(R.id.seconds).background = createSolidDrawable(theme.dividerColor, dpToPx(2))
    }
}

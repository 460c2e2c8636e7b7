/*
 * Applies a Theme to a competition row. The ranking, join, title and avg texts take the primary
 * text color and the value text the secondary one. The icon is tinted with the divider color, and
 * the join button gets a 2dp border in the primary color.
 */
package app.competition.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.flow.createBorderDrawable
import app.flow.dpToPx
import app.flow.setImageAccentColor
import app.theme.Theme
import com.milerix.app.R

class CompetitionRowColorizer(private val rootView: View) : Function1<Theme, Unit> {

    override fun invoke(theme: Theme) {

        rootView.findViewById<TextView>(R.id.ranking).setTextColor(theme.primaryTextColor)
        rootView.findViewById<ImageView>(R.id.icon).setImageAccentColor(theme.dividerColor)
        rootView.findViewById<TextView>(R.id.join).background =
                createBorderDrawable(theme.primaryTextColor, 2.dpToPx())

        rootView.findViewById<TextView>(R.id.join).setTextColor(theme.primaryTextColor)
        rootView.findViewById<TextView>(R.id.title).setTextColor(theme.primaryTextColor)
        rootView.findViewById<TextView>(R.id.avg).setTextColor(theme.primaryTextColor)
        rootView.findViewById<TextView>(R.id.value).setTextColor(theme.secondaryTextColor)
    }

}

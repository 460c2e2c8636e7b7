package app.algorithm.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.flow.setImageAccentColor
import app.theme.Theme
import com.milerix.app.R

/**
 * Applies a theme to a session row: on each theme it receives, the arrow tint and the content text
 * take the primary text colour, and the sessions text takes the secondary one.
 */
internal class ArrowColorBinder(private val itemView: View) : (Theme) -> Unit {
    override fun invoke(theme: Theme) {
        itemView.findViewById<ImageView>(R.id.arrow).setImageAccentColor(theme.primaryTextColor)
        itemView.findViewById<TextView>(R.id.content).setTextColor(theme.primaryTextColor)
        itemView.findViewById<TextView>(R.id.sessions).setTextColor(theme.secondaryTextColor)
    }
}

/*
 * Recolors an ad layout when invoked with a Theme. The background is cleared to transparent, the
 * title, ad label and button take the primary text color, and the secondary text takes the
 * secondary color.
 */
package app.ads

import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.theme.Theme
import com.milerix.app.R

class ThemeColorApplier(private val rootView: View) : (Theme) -> Unit {
    override fun invoke(theme: Theme) {
        val title = rootView.findViewById<TextView>(R.id.title)
        val ad = rootView.findViewById<TextView>(R.id.ad)
        val btn = rootView.findViewById<TextView>(R.id.get)
        val msg = rootView.findViewById<TextView>(R.id.secondary)
        rootView.setBackgroundColor(Color.TRANSPARENT)

        // The safe calls skip any of these ids that the layout lacks.
        title?.setTextColor(theme.primaryTextColor)
        msg?.setTextColor(theme.secondaryTextColor)

        ad?.setTextColor(theme.primaryTextColor)
        ad?.applyBackground(2, theme.primaryTextColor)

        btn?.applyBackground(2, theme.primaryTextColor)
        btn?.setTextColor(theme.primaryTextColor)
    }
}

/*
 * Applies a Theme's colors to up to five optional views when invoked, skipping any view that is
 * null; both texts and icons take primary or secondary text colors, and the two icons are tinted
 * with the primary text color through setImageAccentColor.
 */
package app.migration

import android.widget.ImageView
import android.widget.TextView
import app.flow.setImageAccentColor
import app.theme.Theme

class ResultColorApplier(
    private val primaryText: TextView?,
    private val secondaryText: TextView?,
    private val primaryIcon: ImageView?,
    private val secondaryIcon: ImageView?,
    private val tertiaryText: TextView?
) : Function1<Theme, Unit> {
    override fun invoke(theme: Theme) {
        primaryText?.setTextColor(theme.primaryTextColor)
        secondaryText?.setTextColor(theme.secondaryTextColor)
        primaryIcon?.setImageAccentColor(theme.primaryTextColor)
        secondaryIcon?.setImageAccentColor(theme.primaryTextColor)
        tertiaryText?.setTextColor(theme.secondaryTextColor)
    }
}

/*
 * Colours the publish sheet's field backgrounds, text, hints and checkbox from a Theme, and can
 * run again for each theme emitted.
 */
package app.dialog

import android.view.View
import app.flow.dpToPx
import app.flow.setCheckBoxAccentColor
import app.glide.createRoundedDrawable
import app.theme.Theme
import kotlinx.android.synthetic.main.sheet_publish_sesstion.view.*

// Applies the theme colours to the publish sheet's views.
class ApplySheetTheme(private val view: View) : (Theme) -> Unit {
    override fun invoke(theme: Theme) {
        // Both input fields share one look: a rounded drawable in the divider colour, with 2 dp
        // converted to pixels.
        view.title.background = createRoundedDrawable(theme.dividerColor, dpToPx(2))
        view.description.background = createRoundedDrawable(theme.dividerColor, dpToPx(2))
        view.title.setTextColor(theme.primaryTextColor)
        view.description.setTextColor(theme.primaryTextColor)
        // Hints take the secondary colour, apart from typed text.
        view.title.setHintTextColor(theme.secondaryTextColor)
        view.description.setHintTextColor(theme.secondaryTextColor)
        view.privateText.setTextColor(theme.primaryTextColor)
        view.checkBox.setCheckBoxAccentColor(theme.accentColor)
    }
}

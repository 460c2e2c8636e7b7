/*
 * Recolors the item's background by logged time: the theme divider color for zero or less, then
 * darker greens below the 10, 30 and 60 minute limits and beyond.
 */
package app.items

import android.view.View
import app.flow.createSolidDrawable
import app.flow.dpToPx
import app.flow.getColor
import app.theme.ThemeManager
import com.milerix.app.R

class GithubBackgroundUpdater(private val binding: GithubBindingBlock) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        // the longer the logged time (ms), the darker the green
        binding.view.findViewById<View>(R.id.view).background = createSolidDrawable(when {
            p1 <= 0 -> ThemeManager.theme.dividerColor
            p1 < 10 * 60000 -> getColor(R.color.md_green_300)
            p1 < 30 * 60000 -> getColor(R.color.md_green_500)
            p1 < 60 * 60000 -> getColor(R.color.md_green_700)
            else -> getColor(R.color.md_green_900)
        }, dpToPx(2))
    }
}

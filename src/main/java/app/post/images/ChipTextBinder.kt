/*
 * Gives a chip the same background as ChipStyleBinder, but the label takes the theme's secondary
 * text colour.
 */
package app.post.images

import android.content.res.ColorStateList
import app.theme.Theme
import com.google.android.material.chip.Chip

class ChipTextBinder(private val chip: Chip) : Function1<Theme, Unit> {
  override fun invoke(theme: Theme) {
    chip.chipBackgroundColor = ColorStateList.valueOf(theme.dividerColor)
    chip.setTextColor(theme.secondaryTextColor)
  }
}

/*
 * Colours a chip from a Theme, with the divider colour as background and the primary text colour
 * for the label.
 */
package app.post.images

import android.content.res.ColorStateList
import app.theme.Theme
import com.google.android.material.chip.Chip

class ChipStyleBinder(private val chip: Chip) : Function1<Theme, Unit> {
  override fun invoke(theme: Theme) {
    chip.chipBackgroundColor = ColorStateList.valueOf(theme.dividerColor)
    chip.setTextColor(theme.primaryTextColor)
  }
}

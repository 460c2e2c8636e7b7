/*
 * Themes a chip like ChipTextBinder and also tints an optional drawable with the secondary text
 * colour.
 */
package app.post.images

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import app.theme.Theme
import com.google.android.material.chip.Chip

class ChipTintBinder(
  private val drawable: Drawable?,
  private val chip: Chip
) : Function1<Theme, Unit> {
  override fun invoke(theme: Theme) {
    // SRC_ATOP paints the colour only where the drawable already has pixels, keeping its shape; a
    // null drawable is skipped.
    drawable?.colorFilter = PorterDuffColorFilter(theme.secondaryTextColor, PorterDuff.Mode.SRC_ATOP)
    chip.chipBackgroundColor = ColorStateList.valueOf(theme.dividerColor)
    chip.setTextColor(theme.secondaryTextColor)
  }
}

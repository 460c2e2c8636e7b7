/*
 * Handles a list-dialog click: it sets the shared holder flag, then, if onCapture accepts the
 * index, routes it to onItemClick, to capture or to the album.
 */
package app.imagepicker

import android.app.Activity
import com.afollestad.materialdialogs.MaterialDialog
import com.milerix.picker.ImagePickerActivity
import kotlin.jvm.internal.Ref

class PickerItemClickListener(
  private val holder: Ref.BooleanRef,
  private val onCapture: (Int) -> Boolean,
  private val items: List<String>,
  private val onItemClick: (Int) -> Unit,
  private val activity: Activity,
) :
    (MaterialDialog, Int, CharSequence) -> Unit {
  override fun invoke(
      p1: MaterialDialog,
      p2: Int,
      p3: CharSequence
  ) {
    // Set before the onCapture check, so a dismiss handler reading holder keeps the callback even
    // when onCapture rejects the index.
    holder.element = true
    if (onCapture(p2)) {
      // Indices below items.count() go to onItemClick, the next index captures, and any higher
      // index opens the album. Example: with 2 items, index 2 captures and index 3 opens the
      // album.
      if (p2 < items.count()) {
        onItemClick.invoke(p2)
      } else if (p2 == items.count()) {
        ImagePickerActivity.launch(activity, true)
      } else {
        ImagePickerActivity.launch(activity, false)
      }
    }
  }
}

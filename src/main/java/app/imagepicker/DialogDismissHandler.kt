/*
 * Clears ImagePicker.onPicked when the dialog is dismissed, unless the shared holder flag was set
 * because an item was chosen.
 */
package app.imagepicker

import com.afollestad.materialdialogs.MaterialDialog
import kotlin.jvm.internal.Ref

class DialogDismissHandler(private val holder: Ref.BooleanRef) :
    (MaterialDialog) -> Unit {
  override fun invoke(dialog: MaterialDialog) {
    if (!holder.element) {
      ImagePicker.onPicked = null
    }
  }
}

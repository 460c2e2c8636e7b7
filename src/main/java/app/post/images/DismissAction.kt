/*
 * Dialog button callback whose body is empty, so pressing runs nothing extra.
 */
package app.post.images

import com.afollestad.materialdialogs.MaterialDialog

object DismissAction :
  Function1<MaterialDialog, Unit> {
  override fun invoke(it: MaterialDialog) {
  }
}

/*
 * Dialog callback that does nothing, for buttons needing no response.
 */
package app.room.ui

object NoopAction : (com.afollestad.materialdialogs.MaterialDialog) -> Unit {

  override fun invoke(opponent: com.afollestad.materialdialogs.MaterialDialog) {

  }
}

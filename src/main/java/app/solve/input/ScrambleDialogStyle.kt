/*
 * Sizes the scramble bottom sheet's message with the same sizeScale setting initLayout gives the
 * scramble view.
 */
package app.solve.input

import app.migration.SessionManager

object ScrambleDialogStyle : (com.afollestad.materialdialogs.message.DialogMessageSettings) -> Unit {
    override fun invoke(settings: com.afollestad.materialdialogs.message.DialogMessageSettings) {
        settings.messageTextView.textSize = SessionManager.instance.timerSetting.sizeScale
    }
}

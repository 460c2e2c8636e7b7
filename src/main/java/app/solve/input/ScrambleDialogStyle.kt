package app.solve.input

import app.migration.SessionManager

/**
 * Sizes the dialog's scramble text with the same sizeScale setting as the on-screen scramble.
 */
object ScrambleDialogStyle : (d.a.a.p.a) -> Unit {
    override fun invoke(settings: d.a.a.p.a) {
        settings.c.textSize = SessionManager.instance.timerSetting.sizeScale
    }
}

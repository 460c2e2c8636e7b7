/*
 * Closes the owner's addSessionDialog on each emitted Session, ignoring its value.
 */
package app.dialog

import com.milerix.app.box.Session

class SessionDismissListener(val owner: DialogHost) : io.reactivex.functions.Consumer<Session> {

    override fun accept(session: Session) {
        owner.addSessionDialog.dialog.dismiss()
    }
}

/*
 * Takes the text entered in the remark dialog and sends it with the solve's sid as a
 * RemarkUpdateSolve request.
 */
package app.solve.input

import app.solve.sync.RemarkUpdateSolve
import com.afollestad.materialdialogs.MaterialDialog
import com.milerix.app.box.Solve

class RemarkInputHandler(private val parent: ShowRemarkDialog, private val solve: Solve) :
    (MaterialDialog, CharSequence) -> Unit {

    override fun invoke(dialog: MaterialDialog, text: CharSequence) {
        val subscription = RemarkUpdateSolve(solve.sid, text.toString())
            .request()
            .subscribe()
        // Kept in the timer fragment's disposables so it is disposed with them.
        parent.parent.disposables.add(subscription)
    }
}

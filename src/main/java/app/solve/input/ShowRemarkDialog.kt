/*
 * Shows a modal comment dialog prefilled with the solve's remark and allowing empty input;
 * RemarkInputHandler sends the result and uses parent to reach the fragment's disposables.
 */
package app.solve.input

import android.view.View
import app.feed.rx.setInputTheme
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.input.input
import com.milerix.app.R
import com.milerix.app.box.Solve

class ShowRemarkDialog(val parent: BaseTimerFragment<*>, private val anchorView: View) :
    (Solve) -> Unit {

    override fun invoke(solve: Solve) {
        MaterialDialog(anchorView.context, ModalDialog)
            .title(R.string.comment)
            .input(
                prefill = solve.remark,
                allowEmpty = true,
                callback = RemarkInputHandler(this, solve)
            )
            .also { dialog ->
                dialog.show()
                // Applied after show(), this switches the input field to multi-line.
                dialog.setInputTheme(singleLine = false)
            }
    }
}

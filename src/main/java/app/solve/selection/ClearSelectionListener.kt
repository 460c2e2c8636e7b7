/*
 * Click handler that posts IdleState, which ends selection mode and hides the selection bar.
 */
package app.solve.selection

import android.view.View
import app.event.IdleState
import app.flow.postEvent

object ClearSelectionListener : View.OnClickListener {
    override fun onClick(v: View?) {
        postEvent(IdleState)
    }
}

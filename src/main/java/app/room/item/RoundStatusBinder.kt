/*
 * Shows the state of a player's current round in the status TextView: a formatted time for a
 * loaded solve, fixed strings while started or stopped, and blank when empty.
 */
package app.room.item

import android.widget.TextView
import app.event.SolveState
import app.flow.getStringRes
import app.migration.SessionManager
import com.milerix.app.R

class RoundStatusBinder(
    val owner : RoomPlayerViewBinder
) : (SolveState) -> Unit {

    override fun invoke(solve : SolveState) {
        when(solve) {
            is SolveState.Loaded -> {
                with(owner.view.findViewById<TextView>(R.id.status)) {
                    // data[1] goes first as a Long and data[0] second, narrowed through Long to
                    // Int, so 3.9 becomes 3; an element that is not a Number throws
                    // ClassCastException.
                    text = SessionManager.timerSetting
                        .formatSpanned(
                            (solve.data[1] as Number).toLong(),
                            (solve.data[0] as Number).toLong().toInt()).toString()
                }
            }
            is SolveState.Started -> {
                with(owner.view.findViewById<TextView>(R.id.status)) {
                    text = getStringRes(R.string.joined)
                }
            }
            is SolveState.Stopped -> {
                with(owner.view.findViewById<TextView>(R.id.status)) {
                    text = getStringRes(R.string.timing)
                }
            }
            is SolveState.Empty -> {
                with(owner.view.findViewById<TextView>(R.id.status)) {
                    text = ""
                }
            }
        }
    }
}

/*
 * Writes a player's average into the avg TextView of the row owned by the given
 * RoomPlayerViewBinder, choosing the text by the kind of SolveTime it receives.
 */
package app.room.item

import android.widget.TextView
import app.flow.getStringRes
import app.migration.SessionManager
import app.solve.model.SolveTime
import com.milerix.app.R

class AverageBinder(
    val owner : RoomPlayerViewBinder
) : (SolveTime) -> Unit {

    override fun invoke(solve : SolveTime) {
        with(owner.view.findViewById<TextView>(R.id.avg)) {
            text = when(solve) {
                is SolveTime.Timed -> {
                    getStringRes(R.string.avg) + ": " + SessionManager
                        .getTimerSetting().formatSecondsMillis(solve.millis)
                }
                // EMPTY keeps the label with nothing after the colon, while any other non-Timed
                // value clears the field entirely.
                SolveTime.Missing.EMPTY -> {
                    getStringRes(R.string.avg) + ":"
                }
                else  -> {
                    ""
                }
            }
        }
    }
}

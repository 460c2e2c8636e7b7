/*
 * Submits a manually typed time: it reads and clears the inputTimer field, parses the text into
 * milliseconds and saves it as a solve for the current session. The Ref holders share state with
 * other listeners: the last accepted submit time, the pending penalty and the selected tag ids.
 * After a successful save, the penalty and tags are reset and a ManualSolve event is pushed onto
 * the view model's events subject.
 */
package app.solve.input

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.event.ManualSolve
import app.flow.getStringRes
import app.flow.postEvent
import app.migration.SessionManager
import app.solve.sync.SaveSolve
import app.storage.FailedToast
import com.milerix.app.R
import com.milerix.app.box.Solve
import kotlin.jvm.internal.Ref

class SubmitTimeListener(
    private val rootView: View,
    private val timerState: Ref.LongRef,
    private val penaltyState: Ref.IntRef,
    private val sessionState: Ref.ObjectRef<List<String>>,
    private val viewModel: BaseTimerFragment<*>
) : View.OnClickListener {
    override fun onClick(v: View) {
        val elapsed = System.currentTimeMillis() - timerState.element
        // Ignores clicks within one second of the last accepted submit, so repeated taps do not
        // save twice.
        if (elapsed <= 1000L) return
        val text = rootView.findViewById<TextView>(R.id.inputTimer).text.toString()
        // The field is cleared before parsing, so text that fails to parse is lost too.
        rootView.findViewById<TextView>(R.id.inputTimer).text = ""
        if (viewModel.viewModel.currentModel.sessionId.isNotEmpty()) {
            if (viewModel.autoStart && !viewModel.viewModel.hasInvalidScramble()) {
                // 解析時間
                val timerTime = if (text.toDoubleOrNull() != null) {
                    // Plain numbers with a dot are seconds (12.34 gives 12340 ms); without a dot
                    // they count hundredths (1234 gives 12340 ms).
                    text.toDoubleOrNull()!!.times(if (text.contains(".")) 1000 else 10).toLong()
                } else {
                    var hour: Int? = null
                    var min: Int? = null
                    var sec: Float? = null
                    // 由後往前：秒、分、時
                    text.split(":").filter { it.isNotEmpty() }.reversed().forEachIndexed { index, s ->
                        when (index) {
                            // The lambda is inline, so an unparsable part returns from onClick
                            // itself and nothing is saved; parts beyond the third are ignored.
                            0 -> sec = s.toFloatOrNull() ?: return
                            1 -> min = s.toIntOrNull() ?: return
                            2 -> hour = s.toIntOrNull() ?: return
                        }
                    }
                    // Example: "1:02.5" gives sec 2.5 and min 1, so 60000 + 2500 = 62500 ms,
                    // computed as a Float.
                    val time = (hour ?: 0).times(3600000)
                        .plus((min ?: 0).times(60000))
                        .plus((sec ?: 0f).times(1000))
                    time.toLong()
                }
                // Accepts 1 ms up to just under 24 hours; zero or negative times fall to the last
                // branch.
                if (timerTime in 1L until 86400000L) {
                    // Restamping here starts the one-second debounce only for accepted times.
                    timerState.element = System.currentTimeMillis()
                    val disposable = SaveSolve(
                        null,
                        viewModel.viewModel.currentModel.sessionId,
                        timerTime,
                        viewModel.viewModel.currentModel.scramble,
                        penaltyState.element,
                        1,
                        "",
                        "",
                        sessionState.element
                    ).observe().doOnNext { solve: Solve ->
                        penaltyState.element = 0
                        rootView.findViewById<TextView>(R.id.penaltyValue).visibility = View.GONE
                        rootView.findViewById<ImageView>(R.id.penaltyImage).visibility = View.VISIBLE
                        sessionState.element = emptyList()
                        viewModel.viewModel.events.onNext(ManualSolve(solve))
                    }.subscribe()
                    SessionManager.disposables.add(disposable)
                } else if (timerTime >= 86400000L) {
                    postEvent(FailedToast(getStringRes(R.string.time_less_than_24_hour)))
                } else {
                    postEvent(FailedToast(getStringRes(R.string.time_greater_0)))
                }
            }
        }
    }
}

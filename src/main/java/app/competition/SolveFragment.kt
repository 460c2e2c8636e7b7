/*
 * Shows the competition timer screen, backed by a ScrambleSession that is built lazily from the
 * fragment arguments. Landscape and portrait layouts read their biases from settings stored in
 * whole percent and divide them by 100. When the timer returns to state 0 and no scrambles are
 * left, this fragment restores the idle layout with its own animations instead of the parent's
 * handling. A Handler holds the delayed scale animation and is cleared when the view is destroyed.
 * Solve deletion is hidden on this screen.
 */
package app.competition

import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import app.core.AppConstants
import app.event.Setting
import app.event.StartTimingSetting
import app.event.TimerDisplaySettings
import app.flow.dpToPx
import app.migration.SessionManager
import app.solve.input.BaseTimerFragment
import app.solve.input.BaseTimerModel
import app.storage.Prefs
import com.milerix.app.R

class SolveFragment : BaseTimerFragment<ScrambleSession>() {
    private val session by lazy {
        // Arguments must hold the session id, count, scramble array and item name; any missing one
        // throws through !!. The scramble index starts at the constructor default of 0.
        val argument = arguments!!
        ScrambleSession(
            argument.getString(AppConstants.dataKey)!!,
            argument.getInt(AppConstants.dataKey1),
            argument.getStringArray(AppConstants.dataKey2)!!.asList(),
            argument.getString(AppConstants.dataKey3)!!
        )
    }

    /**
     * The timer of this screen runs the competition's scramble session.
     */
    override val viewModel: ScrambleSession
        get() = currentSession()

    override fun findView(id: Int): View = requireView().findViewById(id)

    /**
     * The timer of the current solve: its status and start time.
     */
    fun timerState(): BaseTimerModel.Timer = currentSession().currentModel.timer

    /**
     * Created with the fragment, so it is bound to the looper of the thread that builds it.
     */
    private val handler = Handler()

    override fun onDestroyView() {
        // Drops the pending scale animation; otherwise it could run after the view is gone, and
        // requireView() would throw.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    // region overrides
    override fun getLandscapeLayout(): LayoutConfig {
        // A stored landscape timer bias of 45 becomes 0.45f here.
        return LayoutConfig(
            dpToPx(56),
            dpToPx(0),
            (Prefs.read(Setting.LandscapeTimerBias) as Int).toFloat() / 100f,
            dpToPx(6),
            (Prefs.read(Setting.LandscapeInputLineBias) as Int).toFloat() / 100f,
            (Prefs.read(Setting.LandscapeInputLayoutBias) as Int).toFloat() / 100f,
            (Prefs.read(Setting.LandscapeInputTextSize) as Int),
            (Prefs.read(Setting.LandscapeNumberTextSize) as Int),
            (Prefs.read(Setting.LandscapeNumberPadding) as Int)
        )
    }

    override fun getPortraitLayout(): LayoutConfig {
        return LayoutConfig(
            dpToPx(56),
            dpToPx(0),
            SessionManager.instance.timerSetting.timerBias.toFloat() / 100f,
            dpToPx(24),
            (Prefs.read(Setting.PortraitInputLineBias) as Int).toFloat() / 100f,
            (Prefs.read(Setting.PortraitInputLayoutBias) as Int).toFloat() / 100f,
            (Prefs.read(Setting.PortraitInputTextSize) as Int),
            (Prefs.read(Setting.PortraitNumberTextSize) as Int),
            (Prefs.read(Setting.PortraitNumberPadding) as Int)
        )
    }

    override fun currentSession(): ScrambleSession {
        return session
    }

    override fun applyTimerState(state: Int) {
        when {
            // State 0 while scrambles remain falls through to the parent's handling.
            state == 0 && currentSession().hasNoMoreScrambles() -> {
                animateTimerOut()
                requireView().findViewById<TextView>(R.id.timer).animate()
                    .translationY(0f)
                    .setDuration(160L)
                    .start()

                // The scale reset starts 140 ms in, while the 160 ms translation is still running.
                handler.postDelayed({
                    requireView().findViewById<TextView>(R.id.timer).animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(200L)
                        .start()
                }, 140L)

                if (currentSession().currentModel.showOperation) {
                    requireView().findViewById<LinearLayout>(R.id.operatingLayout).animate()
                        .translationY(0f)
                        .setDuration(200L)
                        .start()
                    requireView().findViewById<LinearLayout>(R.id.operatingLayout).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.operatingLayout).visibility = View.GONE
                }

                actionViews.forEach { it.visibility = View.VISIBLE }

                // Statistics views are only shown here, never hidden.
                if (currentSession().currentModel.showStatistics) {
                    requireView().findViewById<TextView>(R.id.infoTitle).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.info).visibility = View.VISIBLE
                }
            }
            else -> super.applyTimerState(state)
        }
    }

    fun onTimerReady() {

    }

    override fun initListeners(layout: View) {
        // Turns off solve deletion and hides the delete button and its spacer.
        showDelete = false
        // Whether the start-timing behaviour is on comes from the StartTimingSetting preference.
        startTimingEnabled = Prefs.read(StartTimingSetting) as Boolean

        layout.findViewById<ImageView>(R.id.delete).visibility = View.GONE
        layout.findViewById<Space>(R.id.deleteSpace).visibility = View.GONE
    }

    // endregion
}

/**
 * The portrait timer position, in whole percent.
 */
private val TimerDisplaySettings.timerBias: Int
    get() = Setting.PortraitTimerBias.get()

/**
 * The solve action buttons (penalty, comment, reconstruction and, when shown, delete).
 */
private val BaseTimerFragment<*>.actionViews: List<ImageView>
    get() = getActionViews()

/**
 * Whether a solve is in progress: inspecting (statuses 1 to 3) or timing (4).
 */
fun BaseTimerModel.Timer.isRunning(): Boolean = status in 1..4

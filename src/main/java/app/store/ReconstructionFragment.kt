/*
 * Timer fragment whose presenter is built lazily from the session whose id comes in the fragment
 * arguments. After the root view's first layout pass with a nonzero size, it sends a Closed event
 * to request the initial load, but only when the session id isn't empty. Changes to trainingType,
 * after the first one, enable or disable a long-press on the scramble text. That long-press opens
 * a custom-scramble dialog and posts SetScramble. The layout for each orientation comes from
 * stored percentage settings, which are turned into fractions.
 */
package app.store

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import app.algorithm.dao.ScrambleModel
import app.algorithm.dao.SessionStore
import app.core.AppConstants
import app.event.Closed
import app.event.InputRange
import app.event.SetScramble
import app.event.Setting
import app.flow.dpToPx
import app.flow.getStringRes
import app.glide.showInputDialog
import app.solve.input.BaseTimerFragment
import app.work.rx.bindData
import app.work.rx.initAndDispose
import com.milerix.app.R

class ReconstructionFragment : BaseTimerFragment<ScramblePresenter>() {

    /**
     * Built the first time viewModel is read. If the DATA argument is missing, an empty id is
     * passed to SessionStore.findById.
     */
    private val modelLazy: Lazy<ScramblePresenter> = lazy {
        ScramblePresenter(SessionStore.findById(arguments?.getString(AppConstants.DATA) ?: ""))
    }

    override val viewModel: ScramblePresenter get() {
        return modelLazy.value
    }

    companion object {

        const val INITIAL_INDEX = 0
    }

    /**
     * Waits for the first layout pass with a real size, then unregisters itself, so this listener
     * requests the initial load at most once.
     */
    private class LayoutListener(private val view: View, private val fragment: ReconstructionFragment) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Layout callbacks can fire before measurement. A zero width or height means the view
            // isn't ready yet, so the listener stays registered and waits for a later pass.
            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // An empty sessionId means there is no session to load, so no Closed event is
                // sent.
                if (fragment.viewModel.currentModel().sessionId.isNotEmpty()) {
                    fragment.requestInitialLoad()
                }
            }
        }
    }

    override fun findView(id: Int): View = requireView().findViewById(id)

    override fun initListeners(layout: View) {
        layout.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(layout, this))
        // Through bindData, trainingType from ReadScrambleCount reaches ScrambleLengthHandler
        // after SkipFirstClicks drops the first value. The subscription is kept in disposables.
        viewModel.initAndDispose(disposables) {
            bindData(
                ReadScrambleCount,
                ScrambleLengthHandler(this@ReconstructionFragment),
                SkipFirstClicks
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the long-press binding on every resume, so a changed LongPressScrambleSetting
        // takes effect when the user comes back to the screen.
        bindScrambleLongClick(viewModel.currentModel().trainingType)
    }

    override fun getLandscapeLayout(): LayoutConfig {
        // Stored biases are percentages, and dividing by 100 gives fractions, so 50 becomes 0.5.
        // Landscape uses 48dp and 46dp margins and no operating top margin.
        val percent = 100f
        return LayoutConfig(
            topMargin = dpToPx(48),
            bottomMargin = dpToPx(46),
            timerBias = Setting.LandscapeTimerBias.get() / percent,
            operatingTopMargin = 0,
            inputLineBias = Setting.LandscapeInputLineBias.get() / percent,
            inputLayoutBias = Setting.LandscapeInputLayoutBias.get() / percent,
            inputTextSize = Setting.LandscapeInputTextSize.get(),
            numberTextSize = Setting.LandscapeNumberTextSize.get(),
            numberPadding = Setting.LandscapeNumberPadding.get()
        )
    }

    override fun getPortraitLayout(): LayoutConfig {
        // Portrait uses a 96dp top margin, a 56dp bottom margin and a 24dp operating top margin;
        // the biases are again divided by 100.
        val percent = 100f
        return LayoutConfig(
            topMargin = dpToPx(96),
            bottomMargin = dpToPx(56),
            timerBias = Setting.PortraitTimerBias.get() / percent,
            operatingTopMargin = dpToPx(24),
            inputLineBias = Setting.PortraitInputLineBias.get() / percent,
            inputLayoutBias = Setting.PortraitInputLayoutBias.get() / percent,
            inputTextSize = Setting.PortraitInputTextSize.get(),
            numberTextSize = Setting.PortraitNumberTextSize.get(),
            numberPadding = Setting.PortraitNumberPadding.get()
        )
    }

    fun showHint() = showHintDialog()

    /**
     * Moving to the next scramble sends the same Closed event as the initial load.
     */
    fun showNext() = requestInitialLoad()

    fun performAction(key: Int) = handleInput(key)

    fun requestInitialLoad() {
        viewModel.events.onNext(Closed)
    }

    fun bindScrambleLongClick(length: Int) {
        // Long-press works only when length is 10 or less and the setting is on; a length of 12
        // clears it. Setting the listener to null removes any listener set before.
        if (length > 10 || !Setting.LongPressScrambleSetting.get()) {
            requireView().findViewById<TextView>(R.id.scramble).setOnLongClickListener(null)
        } else {
            requireView().findViewById<TextView>(R.id.scramble).setOnLongClickListener {
                // Each value the user enters is wrapped in a ScrambleModel with an empty second
                // field and sent to the presenter as SetScramble.
                val subscription = showInputDialog(requireContext(), getStringRes(R.string.enter_custom_scramble), "", false, InputRange(getStringRes(R.string.scramble), 1, 1000)).doOnNext {
                    viewModel.events.onNext(SetScramble(ScrambleModel(it, "")))
                }.subscribe()
                // Adding the subscription to disposables means it is disposed along with the
                // fragment's other subscriptions. Returning true marks the long click as consumed.
                disposables.add(subscription)
                true
            }
        }
    }
}

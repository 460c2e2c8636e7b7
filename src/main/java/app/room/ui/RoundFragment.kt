package app.room.ui

import android.view.View
import app.core.AppConstants
import app.core.KEY_PUZZLE
import app.core.KEY_SCRAMBLE
import app.event.NextRound
import app.event.Setting
import app.flow.dpToPx
import app.flow.toObservable
import app.solve.input.BaseTimerFragment
import app.storage.NextRoundEvent

/**
 * The timer page of a room. The round's timer runs on a RoomTimerModel built from the arguments
 * RoomActivity gives: the session id, the scramble to start with and the puzzle type.
 */
class RoundFragment : BaseTimerFragment<RoomTimerModel>() {

    /**
     * Built on first use, from the fragment arguments.
     */
    private val roundModel: RoomTimerModel by lazy {
        val arguments = requireArguments()
        RoomTimerModel(
            arguments.getString(AppConstants.KEY_SESSION_ID) ?: "",
            arguments.getString(AppConstants.KEY_SCRAMBLE) ?: "",
            arguments.getInt(AppConstants.KEY_PUZZLE)
        )
    }

    override val viewModel: RoomTimerModel
        get() = roundModel

    override fun findView(id: Int): View = requireView().findViewById(id)

    override fun initListeners(layout: View) {
        super.initListeners(layout)
        // Each new round of the room hands its scramble to the timer; a round without one is
        // skipped.
        disposables.add(
            toObservable(NextRoundEvent::class.java)
                .filter { it.scramble != null }
                .map { NextRound(it.scramble!!) }
                .subscribe { viewModel.events.onNext(it) }
        )
    }

    override fun getLandscapeLayout(): LayoutConfig {
        // The settings are stored as percentages, so 25 becomes 0.25.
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
        // The top margin leaves room for the room's toolbar and tabs.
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
}

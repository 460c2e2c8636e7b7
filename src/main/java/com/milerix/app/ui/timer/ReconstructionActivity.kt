/*
 * Replays a recorded solve on a puzzle view. A ReconstructionMachine built from intent extras
 * serves as the presenter. initData creates the PuzzleFragment from the machine's serialization
 * and a hint color, installs it and hooks its state listener. onViewsReady binds the play button
 * and, one second later, hands the fragment its playback delay and algorithm steps. Each status
 * the fragment reports goes to the machine as SetPuzzleStatus, then the reconstruction text and
 * play icon are refreshed on the UI thread.
 */
package com.milerix.app.ui.timer

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import app.core.AppConstants
import com.milerix.app.R
import app.event.FeatureFlags
import app.event.SetPuzzleStatus
import app.event.Setting
import app.migration.SessionManager
import com.milerix.app.ui.base.BaseActivity
import com.milerix.common.getStringRes
import app.flow.setImageAccentColor
import app.flow.subscribeThemeDefault
import app.storage.ActionDispatcher
import app.storage.TextLinkMovement
import app.puzzle.view.PuzzleFragment
import app.store.PlayIconUpdater
import app.store.ReconstructionMachine
import app.store.ReconstructionModel
import kotlinx.android.synthetic.main.activity_reconstruction.*
import ui.binding.bindClicks
import ui.binding.onChange
import ui.binding.onClick
import ui.binding.subscribeState

class ReconstructionActivity : BaseActivity<ReconstructionMachine, ReconstructionModel>() {

    override val layoutId: Int = R.layout.activity_reconstruction

    /**
     * Built on first access. The session id defaults to 1, and both string extras must be present
     * or the !! throws.
     */
    private val argsLazy = lazy {
        ReconstructionMachine(
            intent.getIntExtra(AppConstants.KEY_SESSION_ID, 1),
            intent.getStringExtra(AppConstants.dataKey1)!!,
            intent.getStringExtra(AppConstants.dataKey2)!!
        )
    }

    val model: ReconstructionMachine
        get() = argsLazy.value

    override fun createPresenter(): ReconstructionMachine = model

    /**
     * lateinit, so the click handler and delayed task in onViewsReady rely on initData having
     * assigned it.
     */
    private lateinit var fragment: PuzzleFragment

    // The player, as ReconstructionAction reaches it.
    val puzzle: PuzzleFragment get() = fragment

    override fun onViewsReady() {
        model.subscribeState(disposables) {
            onChange(ReconstructionModel::isPlaying, { playing -> playImage.isSelected = playing }, null)
        }
        model.bindClicks(disposables) {
            // The current isPlaying decides the action: pause while playing, otherwise play.
            onClick(ReconstructionModel::isPlaying, play, { playing -> if (playing) fragment.pause() else fragment.play() })
        }
        // After a fixed 1000 ms, the fragment gets the speedV3 delay, read within the timer
        // setting's scope, and the steps converted to algorithms.
        Handler().postDelayed({
            fragment.setDelay(SessionManager.timerSetting.run { Setting.speedV3.pref.value() })
            fragment.setAlgorithms(model.currentState().algorithms.steps.map { it.toAlgorithm() })
        }, 1000L)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        setToolbarTitle(getStringRes(R.string.reconstruction))
        val serialization = model.currentState().serialization
        // Styling is on when the flag is enabled, the user is paid, or lastVersion is at most 55.
        val styled = FeatureFlags.isFlagEnabled("model_style") || SessionManager.isPaid() || ActionDispatcher.lastVersion <= 55
        // When styled, the stored puzzle style is used, or 2 if none is stored; otherwise 0.
        val hintColor = if (styled) Setting.puzzleStyle.pref.readInt() ?: 2 else 0
        fragment = PuzzleFragment.newInstance(serialization, "", hintColor)
        reconstruction.movementMethod = TextLinkMovement.instance
        // A transparent highlight keeps tapped link spans from showing a highlight background.
        reconstruction.highlightColor = Color.TRANSPARENT
        subscribeThemeDefault {
            playImage.setImageAccentColor(githubColor)
            play.setBackgroundColor(primaryColor)
            reconstruction.setTextColor(primaryTextColor)
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.frameLayout, fragment, null)
            .commit()
        // The status reaches the machine before the text is formatted from its algorithms. Both UI
        // updates go through runOnUiThread, so they run on the main thread whichever thread
        // reports the status.
        fragment.stateListener = { status ->
            model.algorithm.onNext(SetPuzzleStatus(status))
            runOnUiThread { reconstruction.text = model.currentState().algorithms.format(status) }
            // The play button shows pause while playing, play when stopped and replay at the end.
            runOnUiThread(PlayIconUpdater(this, status))
        }
    }
}

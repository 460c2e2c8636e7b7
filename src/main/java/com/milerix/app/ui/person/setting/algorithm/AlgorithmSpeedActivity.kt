/*
 * Lets the user pick the playback delay for algorithm animations on a 41-step seek bar, with a
 * live preview on an embedded PuzzleFragment that loops a fixed six-move sequence. On entry, the
 * delay stored in the pref chosen by speedType becomes a seek position. Each seek change becomes
 * milliseconds for the preview and a speed multiplier for the label. The final position is written
 * back to the same pref in onDestroy, so progressToTime and the inverse mapping in initData must
 * change together.
 */
package com.milerix.app.ui.person.setting.algorithm

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.widget.SeekBar
import com.milerix.app.R
import com.milerix.app.ui.base.EmptyBaseActivity
import app.core.AppConstants
import app.migration.SessionManager
import app.event.FeatureFlags
import app.event.Setting
import app.puzzle.algorithm.AlgorithmParser
import app.storage.ActionDispatcher
import app.event.SettingPref
import app.puzzle.view.PuzzleFragment
import kotlinx.android.synthetic.main.activity_algorithm_speed.*
import org.jetbrains.anko.startActivity

class AlgorithmSpeedActivity : EmptyBaseActivity() {
    /**
     * Defaults to 1 when the extra is missing. Here and in onDestroy, 1 picks algorithmSpeed, 2
     * picks speedV2, and any other value picks speedV3.
     */
    private val speedType: Int by lazy {
        intent.getIntExtra(AppConstants.dataKey, 1)
    }

    override val layoutId: Int
        get() = R.layout.activity_algorithm_speed

    private lateinit var fragment: PuzzleFragment

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // Stored delay in milliseconds. The default is 1000 ms for type 1 and 500 ms for type 2.
        val old = when (speedType) {
            1 -> Setting.algorithmSpeed.pref.read(1000)
            2 -> Setting.speedV2.pref.read(500)
            else -> {
                SessionManager.instance.timerSetting
                Setting.speedV3.pref.value()
            }
        }
        seekBar.max = 40

        // The saved puzzle style (2 if unset) is used only when the flag is on, the user is paid,
        // or lastVersion is at most 55. Otherwise style 0 goes to the fragment.
        val setting = if (FeatureFlags.isFlagEnabled("model_style") || SessionManager.instance.isPaid || ActionDispatcher.lastVersion <= 55) {
            Setting.puzzleStyle.pref.readInt() ?: 2
        } else {
            0
        }
        fragment = PuzzleFragment().apply {
            arguments = Bundle().apply {
                putInt("data2", setting)
            }
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()

        // Inverse of progressToTime on each band, with integer division. 2000 ms gives 30 - 20 =
        // 10, 750 ms gives 30 - 5 = 25, and 400 ms gives 40 - 6 = 34. 1050 ms gives 20, so a delay
        // between steps drops to the step below and is saved back as 1000 ms.
        seekBar.progress = when {
            old > 1000 -> {
                val offset = (old / 100)
                30 - offset
            }
            old < 500 -> {
                val l = old - 250
                40 - (l / 25)
            }
            old >= 1000 -> 20
            else -> {
                val l = old - 500
                30 - (l / 50)
            }
        }
        updateSpeedText(seekBar.progress)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The preview changes at once; nothing is persisted until onDestroy.
                fragment.setDelay(progressToTime(progress))
                updateSpeedText(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        // commit() does not run the transaction immediately, so the fragment is set up after 250
        // ms. The preview starts at the stored delay.
        Handler().postDelayed({
            val parse = AlgorithmParser.parse(1, "F R U B L D")
            fragment.setDelay(old)
            // play the algorithm again whenever the fragment reports state 8
            fragment.stateListener = { state ->
                if (state == 8)
                    fragment.setAlgorithms(parse)
            }

            fragment.setAlgorithms(parse)
        }, 250)
    }

    // Maps the seek bar position (0..40) to a delay in milliseconds; 20 is 1000 ms.
    private fun progressToTime(progress: Int): Int {
        // Three linear bands. Below 20, each step adds 100 ms (0 gives 3000). From 21 to 30, each
        // step subtracts 50 ms (30 gives 500). From 31 to 40, each step subtracts 25 ms (40 gives
        // 250).
        return when {
            progress == 20 -> 1000
            progress in 21..30 -> {
                val sub = progress - 20
                (1000.0 - sub * 0.05 * 1000.0).toInt()
            }
            progress in 31..40 -> {
                val sub = progress - 30
                (500 - sub * 0.025 * 1000).toInt()
            }
            else -> {
                val sub = 20 - progress
                (1000.0 + sub * 0.1 * 1000.0).toInt()
            }
        }
    }

    private fun updateSpeedText(progress: Int) {
        // A separate piecewise scale, not 1000 divided by the delay: progress 0 shows 0.25x
        // although its delay is 3000 ms, 20 shows 1.00x, 40 shows 4.00x.
        val multiplier = if (progress in 0..10) {
            0.25f + progress * 0.025f
        } else if (progress in 11..20) {
            val sub = (progress - 10)
            0.5f + sub * 0.05f
        } else if (progress in 21..30) {
            val sub = (progress - 20)
            1f + sub * 0.1f
        } else {
            val sub = (progress - 30)
            2f + sub * 0.2f
        }
        speed.text = "${formatSpeed(multiplier)}x"
    }

    private fun formatSpeed(s: Float): String {
        return "%.2f".format(s)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Saved only here, to the pref initData read for this speedType.
        val value = progressToTime(seekBar.progress)
        when (speedType) {
            1 -> {
                Setting.algorithmSpeed.pref.write(value)
            }
            2 -> {
                Setting.speedV2.pref.write(value)
            }
            else -> {
                SessionManager.instance.timerSetting
                Setting.speedV3.pref.write(value)
            }
        }
    }

    companion object {
        fun start(context: Context, speedType: Int) {
            context.startActivity<AlgorithmSpeedActivity>(
                AppConstants.dataKey to speedType
            )
        }
    }
}

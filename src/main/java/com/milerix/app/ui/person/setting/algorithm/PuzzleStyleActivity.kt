/*
 * Shows a live preview of the puzzle in one of three display styles and lets the user switch style
 * from a list dialog. Each pick rebuilds PuzzleFragment with the new style index. After a short
 * delay the preview replays a fixed move sequence in a loop. The chosen index is saved in
 * onDestroy, but a non-zero style is saved only when the same feature-flag, paid or version check
 * passes.
 */
package com.milerix.app.ui.person.setting.algorithm

import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.milerix.app.R
import com.milerix.app.ui.base.EmptyBaseActivity
import app.migration.SessionManager
import app.event.FeatureFlags
import app.event.Setting
import app.post.images.checkVip
import app.ui.algorithm.settings.NoOp
import app.flow.getStringRes
import app.flow.setImageAccentColor
import app.puzzle.algorithm.AlgorithmParser
import app.storage.ActionDispatcher
import app.flow.subscribeThemeDefault
import app.puzzle.view.PuzzleFragment

class PuzzleStyleActivity: EmptyBaseActivity() {

    lateinit var fragment: PuzzleFragment

    override val layoutId: Int
        get() = R.layout.activity_puzzle_style

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        showFragment()

        subscribeThemeDefault {
            findViewById<TextView>(R.id.styleTitle).setTextColor(primaryTextColor)
            findViewById<TextView>(R.id.style).setTextColor(secondaryTextColor)
            findViewById<ImageView>(R.id.styleIcon).setImageAccentColor(secondaryTextColor)
        }

        findViewById<LinearLayout>(R.id.styleLayout).setOnClickListener {
            MaterialDialog(this).show {
                title(R.string.style)
                listItems(null, styleNames) { _, index, _ ->
                    if (styleIndex != index) {
                        styleIndex = index
                        showFragment()
                        // Index 0 is always allowed. For other styles the preview still switches
                        // when the check fails, but checkVip is shown and onDestroy will not save
                        // the choice.
                        if (index != 0) {
                            val flag = FeatureFlags.isFlagEnabled("model_style") ||
                                SessionManager.instance.isPaid() ||
                                ActionDispatcher.version <= 55
                            if (!flag) {
                                this@PuzzleStyleActivity.checkVip(
                                    getStringRes(R.string.set_puzzle_style),
                                    NoOp
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds the labels in index order. A style index must be 0, 1 or 2 because showFragment looks
     * up its label here.
     */
    private val styleNames = listOf(getStringRes(R.string.single), getStringRes(R.string.black), getStringRes(R.string._double))

    /**
     * Set once, when the activity is created. If the check passes, the saved style is used, and a
     * missing value gives 2 (the third label). If the check fails, the style is 0.
     */
    private var styleIndex =
        if (
            FeatureFlags.isFlagEnabled("model_style") ||
            SessionManager.instance.isPaid() ||
            ActionDispatcher.version <= 55
        ) {
            Setting.puzzleStyle.setting.get() ?: 2
        } else
            0

    private fun showFragment() {
        val style = styleIndex

        // Builds a new fragment on each call and passes the style under "data2". The fragment
        // field then always points at the one currently shown.
        fragment = PuzzleFragment().apply {
            arguments = Bundle().apply {
                putInt("data2", style)
            }
        }
        supportFragmentManager.beginTransaction().let {
            it.replace(R.id.container, fragment)
            it.commit()
        }

        findViewById<TextView>(R.id.style).setText(styleNames[style])

        // A fragment transaction commit is asynchronous, so the fragment is driven only after 250
        // ms rather than right away.
        Handler().postDelayed({
            val algo = AlgorithmParser.parse(1, "F R U B L D")
            fragment
                .apply {
                    setDelay(Setting.AlgorithmSpeedSetting.setting.read(1000))
                }
                .stateListener = {
                    if (it == PuzzleFragment.DEFAULT_STATE) {
                        fragment.setAlgorithms(algo)
                    }
                }
            fragment.setAlgorithms(algo)
        }, 250)

    }

    override fun onDestroy() {
        super.onDestroy()

        // For example, styleIndex 1 with the check failing returns early and leaves the stored
        // style as it was. Index 0 is always written.
        if (styleIndex != 0) {
            val flag = FeatureFlags.isFlagEnabled("model_style") ||
                SessionManager.instance.isPaid() ||
                ActionDispatcher.version <= 55

            if (!flag) {
                return
            }
        }

        Setting.puzzleStyle.setting.set(styleIndex)
    }

}

/*
 * Shows one algorithm on a screen that hosts a PuzzleFragment, which plays it, and lets the user
 * step through it, undo, play, and mark the case as learned. Clicks go into the view model through
 * bound action streams, and the view model's state fields are bound back onto the text, counters
 * and checkbox. The fragment reports its own play state through stateListener, which forwards each
 * state to the view model as a SetPuzzleStatus event and updates the play icon on the UI thread.
 * The fragment exists only after initViews has run, and every later use of it relies on that.
 */
package com.milerix.app.ui.algorithm

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.SpannedString
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.milerix.app.R
import com.milerix.app.ui.algorithm.add.CreateAlgorithmActivity
import com.milerix.app.ui.base.BaseActivity
import app.core.AppConstants
import app.algorithmlist.AlgorithmTitleBinder
import app.algorithmlist.checkBoxBinder
import app.algorithmlist.CheckedSelector
import app.algorithmlist.backEventSupplier
import app.algorithmlist.PlayImageUpdater
import app.algorithmlist.PuzzleModel
import app.algorithmlist.PuzzleViewModel
import app.algorithmlist.RemarkSelector
import app.algorithmlist.RepetitionBinder
import app.algorithmlist.RepetitionSelector
import app.algorithmlist.plainEventSupplier
import app.algorithmlist.takeFirst
import app.migration.SessionManager
import app.data.api.request.ModifyProgressRequest
import app.dialog.showConfirmDialog
import app.event.SetPuzzleStatus
import app.event.Setting.AlgorithmSpeedSetting
import app.event.Setting.AlgorithmStepByStepSetting
import app.event.Setting.ResetAlgorithmSpeedSetting
import app.event.Setting.ShowModelStyle
import app.event.ShowTagAlgorithm
import app.event.getFeatureFlag
import app.flow.getStringRes
import app.flow.setImageAccentColor
import app.flow.subscribeThemeDefault
import app.flow.toObservable
import app.puzzle.view.PuzzleFragment
import app.storage.DeviceInfo
import app.storage.ShowTooltipTask
import app.storage.TextLinkMovement
import app.storage.Tooltip
import app.storage.getSetting
import app.feed.rx.OnceLayoutListener
import app.feed.rx.ScreenUtils
import app.theme.ThemeManager
import app.store2.ObservableBinder
import app.work.rx.bindActions
import app.work.rx.bindClicks
import app.work.rx.bindField
import app.work.rx.bindState
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_puzzle.*
import org.jetbrains.anko.startActivity
import unnamed.CardClicksMapper
import unnamed.NonEmptyFilter
import unnamed.PuzzleStateListener
import unnamed.PuzzleUpdateAction
import unnamed.StringFieldSelector
import app.store2.ViewModelState

class PuzzleActivity : BaseActivity<PuzzleViewModel, ViewModelState>() {

    /**
     * Falls back to an empty string when the extra is missing, so the value is never null.
     */
    private val extraId: String by lazy {
        intent.getStringExtra(AppConstants.dataKey) ?: ""
    }
    /**
     * Uses the three-argument constructor when the dataKey1 extra is present, passing extraId,
     * that string and the dataKey2 flag (true when absent). Otherwise it builds the model from the
     * Data4 string list.
     */
    override val viewModel: PuzzleViewModel by lazy {
        intent.getStringExtra(AppConstants.dataKey1)?.let {
            PuzzleViewModel(
                extraId,
                it,
                intent.getBooleanExtra(
                    AppConstants.dataKey2,
                    true
                )
            )
        } ?: PuzzleViewModel(
            intent.getStringArrayListExtra(
                AppConstants.Data4
            )
        )
    }
    /**
     * Assigned only in initViews. onDestroy, puzzleFragment and fragmentOf throw
     * UninitializedPropertyAccessException if they run before it is set.
     */
    private lateinit var fragment: PuzzleFragment

    override fun bindObservers() {
        bindActions(viewModel, disposeBag) {
            // Maps the previous and next cards to their event suppliers under the steps action.
            addBinder(
                ObservableBinder(
                    CardClicksMapper.steps,
                    previous to plainEventSupplier,
                    next to backEventSupplier
                )
            )

            bindClicks(CardClicksMapper.undo, undo, PuzzleUpdateAction(0, this@PuzzleActivity))
            bindClicks(CardClicksMapper.play, play, PuzzleUpdateAction(1, this@PuzzleActivity))
        }
        // Each bindField takes a selector on the view model state, a binder that applies the value
        // to this screen, and an optional filter. With null, every value passes through.
        bindState(viewModel, disposeBag) {
            bindField(StringFieldSelector.algorithm, PuzzleStateListener(1, this@PuzzleActivity), NonEmptyFilter.algorithm)
            bindField(RemarkSelector, AlgorithmTitleBinder(this@PuzzleActivity), null)
            bindField(StringFieldSelector.playState, PuzzleStateListener(2, this@PuzzleActivity), NonEmptyFilter.playState)
            bindField(RepetitionSelector, RepetitionBinder(this@PuzzleActivity), null)
            // The checkbox binder gets the window's decor view and is filtered by takeFirst.
            bindField(CheckedSelector, checkBoxBinder(window.decorView), takeFirst)
            bindField(StringFieldSelector.proficiency, PuzzleStateListener(0, this@PuzzleActivity), null)
        }
        toObservable(ShowTagAlgorithm::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The loop walks baseContext links until it reaches an Activity. Since this
                // activity is itself an Activity, it stops on the first pass.
                var context: Context = this@PuzzleActivity
                val anchor = algorithm
                // Unwrap the context until the hosting activity is found
                var activity: Activity? = null
                while (context is ContextWrapper) {
                    if (context is Activity) {
                        activity = context
                        break
                    }
                    context = context.baseContext
                }
                // The tooltip hides itself after 3000 ms and sits above the algorithm text.
                val tooltip = Tooltip(Tooltip.Builder(activity), anchor)
                tooltip.tooltipView.setAutoHide(true)
                tooltip.tooltipView.setDuration(3000L)
                tooltip.tooltipView.setCorner(20)
                tooltip.tooltipView.setColor(ThemeManager.theme.toolbarColor)
                tooltip.tooltipView.setShadowColor(Color.parseColor("#99FFFFFF"))
                tooltip.tooltipView.setPosition(Tooltip.Position.TOP)
                tooltip.tooltipView.setText(SpannedString(""))
                val tooltipContext = tooltip.tooltipView.context
                // The tooltip is shown only when its view's context is an Activity. Showing is
                // posted 100 ms later on the anchor, with the window's decor view as its
                // container.
                if (tooltipContext is Activity) {
                    val decorView = tooltipContext.window.decorView as ViewGroup
                    tooltip.anchor.postDelayed(ShowTooltipTask(tooltip, decorView), 100L)
                }
            }
            .let { disposeBag.add(it) }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // The favorite button is always hidden on this screen.
        favorite.visibility = View.GONE
        algorithm.movementMethod = TextLinkMovement
        algorithm.setHighlightColor(Color.TRANSPARENT)
        setToolbarTitle(viewModel.sessionTitle)
        // Recolors the buttons, icons and texts from the current theme each time the theme
        // subscription emits.
        subscribeThemeDefault { val it = this;
            next.setBackgroundColor(it.backgroundColor)
            play.setBackgroundColor(it.backgroundColor)
            undo.setBackgroundColor(it.backgroundColor)
            previous.setBackgroundColor(it.backgroundColor)
            appbarLayout.setBackgroundColor(it.toolbarColor)
            algorithm.setTextColor(it.primaryTextColor)
            proficiency.setBackgroundColor(it.secondaryTextColor)
            playImage.setImageAccentColor(it.secondaryTextColor)
            favorite.setImageAccentColor(it.secondaryTextColor)
            previewImage.setImageAccentColor(it.secondaryTextColor)
            nextImage.setImageAccentColor(it.secondaryTextColor)
            undoImage.setImageAccentColor(it.secondaryTextColor)
            learn.setTextColor(it.secondaryTextColor)
            remark.setTextColor(it.secondaryTextColor)
        }
        // Keeps the proficiency bar a full screen width off to the left until its first layout
        // gives it a real width.
        proficiency.translationX = -(ScreenUtils.screenWidth).toFloat()
        // Runs once after layout. It widens the bar to 1.5 times its measured width, for example
        // 400 to 600. It then shifts the bar left by the unfilled share of the screen plus half a
        // screen. With a 1080 screen and proficiency 40, the distance is 1080 − 432 = 648, so
        // translationX is −648 − 540 = −1188.
        proficiency.viewTreeObserver.addOnGlobalLayoutListener(OnceLayoutListener(proficiency) {
            val params = proficiency.layoutParams as LinearLayout.LayoutParams
            val value = (proficiency.width * 1.5).toInt()
            params.width = value
            proficiency.layoutParams = params
            val translationDistance = ((ScreenUtils.screenWidth -
                    (ScreenUtils.screenWidth * viewModel.state.proficiency) / 100))
            proficiency.translationX = -translationDistance.toFloat() - ScreenUtils.screenWidth / 2
        })
        val serialization = viewModel.state.serialization
        // The stored model style is only used when it is enabled or the device level is low enough
        var modelStyle = 0
        if (getFeatureFlag("model_style") || SessionManager.isModelStyleEnabled() || DeviceInfo.level <= 55) {
            // Falls back to style 2 when no style is stored.
            modelStyle = ShowModelStyle.getOrNull() ?: 2
        }
        fragment = PuzzleFragment.newInstance(
            serialization,
            "",
            modelStyle
        )
        val puzzle = viewModel.state.puzzle
        // commitNow attaches the fragment synchronously, so it is in place before stateListener is
        // set and before the delayed block touches its controller.
        supportFragmentManager.beginTransaction()
            .replace(R.id.frameLayout, fragment)
            .commitNow()
        // Each play state from the fragment becomes a view model event, and the play icon is
        // refreshed on the UI thread.
        fragment.stateListener = { state ->
            viewModel.events.onNext(SetPuzzleStatus(state))
            runOnUiThread(PlayImageUpdater(this, state))
        }
        // Read once here. The same value decides both the delayed step filter and whether undo is
        // shown.
        val isStepByStepEnabled: Boolean = getSetting(AlgorithmStepByStepSetting)
        // Speed settings are applied 500 ms after setup. The controller is reached through a safe
        // call because it may still be null.
        Handler().postDelayed(
            {
                fragment.setSpeed(AlgorithmSpeedSetting[1000])
                val resetSpeed: Int = ResetAlgorithmSpeedSetting[500]
                fragment.controller?.resetSpeed = resetSpeed
                if (isStepByStepEnabled) {
                    // Returns true at index i only when the step value there differs from the next
                    // one. For values a, a, b, index 0 gives false and index 1 gives true.
                    val filter: (Int) -> Boolean = { i -> viewModel.stepValueAt(i) != viewModel.stepValueAt(i + 1) }
                    fragment.controller?.stepFilter = filter
                }
            },
            500
        )
        if (!isStepByStepEnabled) {
            undo.visibility = View.GONE
        }
        favorite.setOnClickListener { }
        // Confirming the dialog sends a progress update for the current case: 0 when the checkbox
        // is checked, 100 when it is not. The request's subscription goes into disposeBag, so it
        // ends with the screen.
        learnLayout.setOnClickListener {
            showConfirmDialog(
                this,
                getStringRes(R.string.set_status_as_learned),
                { checkBox.isChecked },
                {
                    disposeBag.add(
                        ModifyProgressRequest(
                            viewModel.state.caseId,
                            if (checkBox.isChecked) 0 else 100
                        ).request().subscribe({ }, { })
                    )
                }
            )
        }
    }

    override val layoutId: Int = R.layout.activity_puzzle
    override val interactive: Boolean = true

    override fun onPause() {
        super.onPause()
        // The screen is kept on only while the activity is resumed.
        frameLayout.keepScreenOn = false
    }

    override fun onResume() {
        super.onResume()
        frameLayout.keepScreenOn = true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Finds the case whose key matches the current caseId. When none matches, neither menu
        // action opens anything.
        val case = viewModel.cases.firstOrNull { it.key == viewModel.state.caseId }
        when (item?.itemId) {

            R.id.addAlgorithm -> {
                if (case != null) {
                    // Opens the create screen for the matched case with the session progress and
                    // the current serialized puzzle.
                    CreateAlgorithmActivity.open(
                        this,
                        viewModel.sessionProgress,
                        case.key,
                        viewModel.state.serialization,
                        true,
                        true,
                        true,
                        false,
                        true
                    )
                }
            }

            R.id.editAlgorithm -> {
                if (case != null) {
                    // Opens the edit screen keyed by the case key and the session progress.
                    startActivity<EditAlgorithmActivity>(
                        AppConstants.KEY_SESSION_ID to case.key,
                        AppConstants.dataKey1 to viewModel.sessionProgress
                    )
                }
            }
        }

        // Every selection, handled here or not, still passes to the base class.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the listener stops the fragment from sending states into this destroyed
        // activity and its view model.
        fragment.stateListener = null
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.algorithm, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The banner depends only on the show_puzzle_banner feature flag.
     */
    override fun shouldShowBanner(): Boolean {
        return getFeatureFlag("show_puzzle_banner")
    }

    /**
     * The puzzle fragment, for the state listeners of this screen.
     */
    val puzzleFragment: PuzzleFragment
        get() = fragment

    companion object {
        /**
         * The puzzle fragment of activity (for the screen's Java actions).
         */
        @JvmStatic
        fun fragmentOf(activity: PuzzleActivity): PuzzleFragment = activity.fragment
    }
}

/*
 * Runs one competition round. Intent extras supply the competition id, event, session, scrambles,
 * round count and a flag, which feed both a timer fragment and the presenter. initData builds the
 * toolbar, a times text view handed to the fragment and an optional tip. subscribeDataViews then
 * binds presenter streams to helpers that update the text, fade the timer, open the ranking and
 * handle confirm, and slides the toolbar on timer animation events. onStart and onStop measure
 * visible time, which helpers read through the public getters along with the presenter and
 * fragment.
 */
package com.milerix.app.ui.competition

import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.competition.CompetitionModel
import app.competition.ConfirmCompetitionPresenter
import app.competition.RankingNavigator
import app.competition.ResultTextUpdater
import app.competition.ShowCubeDialogAction
import app.competition.SolveFragment
import app.competition.TimerFadeAnimator
import app.competition.TimesSelector
import app.competition.TakeFirstTrue
import app.competition.ViewClicksMapper
import app.competition.isRunning
import app.competition.model.CubeTypes
import app.core.AppConstants
import app.event.BackgroundManager
import app.event.FeatureFlags
import app.event.Setting
import app.event.TimerAnimStatusChanged
import app.event.TimerDisplaySettings
import app.flow.createSolidDrawable
import app.flow.dpToPx
import app.flow.getColor
import app.flow.getStringRes
import app.flow.prefs.read
import app.flow.subscribeThemeDefault
import app.flow.toObservable
import app.migration.SessionManager
import app.store2.bindData
import app.store2.bindWidgetAction
import app.store2.initAndDispose
import app.store2.initAndDisposeWith
import app.theme.Theme
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.checkbox.checkBoxPrompt
import com.milerix.app.R
import com.milerix.app.ui.base.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import unnamed.CompletionChecker

class CompetitionActivity : BaseActivity<ConfirmCompetitionPresenter, CompetitionModel>() {

    /**
     * Extras are read on first use, and a missing id, session or scramble array throws at the !!.
     */
    private val competitionId by lazy { intent.getStringExtra(AppConstants.dataKey)!! }

    private val item by lazy<String> { intent.getStringExtra(AppConstants.dataKey1) }

    private val sessionId by lazy { intent.getStringExtra(AppConstants.dataKey2)!! }

    /**
     * The array becomes a list for the presenter and back into an array for the fragment
     * arguments, keeping its order.
     */
    private val scrambles by lazy { intent.getStringArrayExtra(AppConstants.dataKey3)!!.toList() }

    /**
     * Without these extras the round count is 0 and the flag false.
     */
    private val roundCount by lazy { intent.getIntExtra(AppConstants.dataKey4, 0) }

    private val hasTimer by lazy { intent.getBooleanExtra(AppConstants.dataKey5, false) }

    override val layoutId: Int = R.layout.activity_competition

    /**
     * Built once, so the menu handler, the getters and the committed fragment all share one
     * instance. Its arguments pass the session, the cube index derived from the event, the
     * scrambles and the event.
     */
    private val resultFragment: SolveFragment by lazy {
        val cubeIndex = CubeTypes.getCubeIndex(item)
        SolveFragment().apply {
            arguments = Bundle().apply {
                putString(AppConstants.dataKey, sessionId)
                putInt(AppConstants.dataKey1, cubeIndex)
                putStringArray(AppConstants.dataKey2, scrambles.toTypedArray())
                putString(AppConstants.dataKey3, item)
            }
        }
    }

    private lateinit var timesView: TextView

    override val viewModel by lazy { ConfirmCompetitionPresenter(competitionId, item, scrambles, roundCount) }

    /**
     * Back first asks for confirmation; only the Exit button runs the normal back handling, and
     * the negative button just closes the dialog.
     */
    override fun onBackPressed() {
        MaterialDialog(this, ModalDialog).apply {
            title(R.string.tips)
            message(R.string.exit_competition)
            positiveButton(R.string.exit) { super.onBackPressed() }
            negativeButton { }
        }.show()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.competition, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The input toggle is ignored while the timer runs, so a solve in progress keeps its mode;
        // otherwise it flips the current typingMode value.
        if (item.itemId == R.id.type && !resultFragment.timerState().isRunning()) {
            resultFragment.setInputMode(!SessionManager.timerSetting.typingMode)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Whole seconds gathered over earlier visible stretches.
     */
    private var elapsedSeconds = 0

    /**
     * When the current visible stretch began, reset on each onStart.
     */
    private var startMillis = 0L

    override fun onStart() {
        super.onStart()
        startMillis = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        // Integer division drops each stretch's fraction, so 2,900 ms adds 2 seconds and a 900 ms
        // stretch adds nothing.
        elapsedSeconds += ((System.currentTimeMillis() - startMillis) / 1000).toInt()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        BackgroundManager.observeScreenChanges(findViewById<LinearLayout>(R.id.toolbarLayout), disposables, null)
        // The title is the competition string followed by the event's display name in parentheses.
        setToolbarTitle("${R.string.competition.getStringRes()}(${CubeTypes.getDisplayName(item)})")
        timesView = TextView(this)
        timesView.setTextSize(15F)
        // The toolbar, the times text and the confirm button take their colors from the theme
        // inside this block.
        subscribeThemeDefault {
            findViewById<LinearLayout>(R.id.toolbarLayout).setBackgroundColor(toolbarColor)
            timesView.setTextColor(primaryTextColor)
            findViewById<TextView>(R.id.confirm).apply {
                setTextColor(getColor(R.color.md_grey_200))
                background = createSolidDrawable(accentColor, dpToPx(4))
            }
        }
        timesView.setPadding(12.dpToPx(), 12.dpToPx(), 12.dpToPx(), 0)
        timesView.gravity = Gravity.CENTER
        // Set before the commit, so the fragment already holds the times view when it attaches.
        resultFragment.operatingViews = listOf(timesView)
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, resultFragment)
                .commit()
        // The tip shows only when the flag is on and the skip setting is unset, posted 500 ms
        // later on this thread's looper.
        if (FeatureFlags.isCompetitionReconstructionEnabled && !Setting.competition.skipTip.read()) {
            Handler().postDelayed({
                MaterialDialog(this).apply {
                    title(R.string.tips)
                    message(R.string.competition_tip)
                    // Ticking the box writes the skip setting at once, so later launches skip the
                    // tip.
                    checkBoxPrompt(R.string.do_not_remind_again) { Setting.competition.skipTip.write(it) }
                    positiveButton { }
                }.show()
            }, 500L)
        }
    }

    override fun subscribeDataViews() {
        // Each emission goes to a newly built helper bound to this activity. Only the ranking
        // binding passes TakeFirstTrue; the other two pass null.
        viewModel.initAndDispose(disposables) {
            bindData(TimesSelector, {
                ResultTextUpdater(this@CompetitionActivity)(it)
            }, null)
            bindData(CompletionChecker.zeroInstance, {
                TimerFadeAnimator(this@CompetitionActivity)(it)
            }, null)
            bindData(CompletionChecker.oneInstance, {
                RankingNavigator(this@CompetitionActivity)(it)
            }, TakeFirstTrue)
        }
        viewModel.initAndDisposeWith(disposables) {
            // Clicks on the confirm button run ShowCubeDialogAction.
            bindWidgetAction(ViewClicksMapper, findViewById(R.id.confirm)) {
                ShowCubeDialogAction(this@CompetitionActivity)()
            }
        }
        // Events pass only while the screen is resumed. Status 0 or 3 means show and any other
        // status hides. distinctUntilChanged drops repeats, so the slide runs only when visibility
        // actually flips.
        disposables += TimerAnimStatusChanged::class.java.toObservable()
                .filter { registered }
                .map { it.status == 0 || it.status == 3 }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { shouldShowToolbar ->
                    // Slide the toolbar in or out from the top edge
                    val toolbarLayout = findViewById<LinearLayout>(R.id.toolbarLayout)
                    val transitionSet = TransitionSet()
                    val slide = Slide()
                    slide.slideEdge = Gravity.TOP
                    slide.addTarget(toolbarLayout)
                    transitionSet.addTransition(slide)
                    // Duration scales with toolbar height: a 168 px toolbar slides over 112 ms.
                    transitionSet.setDuration(toolbarLayout.height.toLong() * 2 / 3)
                    // The transition must begin before the visibility change, or the change would
                    // not animate.
                    TransitionManager.beginDelayedTransition(toolbarLayout, transitionSet)
                    toolbarLayout.visibility = if (shouldShowToolbar) View.VISIBLE else View.GONE
                }
    }

    /**
     * The presenter, the result text and the timer fragment, as the screen's helpers read them.
     */
    val presenter: ConfirmCompetitionPresenter
        get() = viewModel

    /**
     * Returns the same view that initData created and handed to the fragment.
     */
    val resultTextView: TextView
        get() = timesView

    val timerScreen: SolveFragment
        get() = resultFragment

    /**
     * Whether the ranking opens after the competition ends: set when the join started from the
     * competition list rather than from the ranking screen.
     */
    val canRank: Lazy<Boolean>
        get() = lazyOf(hasTimer)

    /**
     * lazyOf reads competitionId when the getter is called, so the extra must be present by then.
     */
    val competitionIdData: Lazy<String>
        get() = lazyOf(competitionId)

    /**
     * The event string from the intent, the same one used for the cube index and the title.
     */
    val eventId: String
        get() = item

    /**
     * The seconds spent on this screen before the current visible stretch, and when that stretch
     * began.
     */
    val baseSeconds: Int
        get() = elapsedSeconds

    /**
     * Total visible time is baseSeconds plus (now minus startTime) / 1000, so 40 seconds plus a
     * 5,000 ms stretch gives 45.
     */
    val startTime: Long
        get() = startMillis

    /**
     * Whether the screen is in the foreground.
     */
    private val registered: Boolean
        get() = resumed

    companion object {
        /**
         * The request code the competition screen is known by.
         */
        const val requestCode = 0
    }

    /**
     * Theme colors are set in initData's theme block; this override only applies the immersive
     * background.
     */
    override fun applyTheme(theme: Theme) {
        BackgroundManager.applyImmersive(this)
    }
}

/**
 * Whether times are typed in rather than timed.
 */
private val TimerDisplaySettings.typingMode: Boolean
    get() = useCustomColor

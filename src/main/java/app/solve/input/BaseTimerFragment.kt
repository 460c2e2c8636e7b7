/*
 * Runs a timer screen that swaps between a running-timer display and a manual time-entry keypad.
 * It shows or hides the scramble, statistics, solve action icons and operating bar as the timer
 * state changes. initLayout sizes the views from stored settings, colours them from the theme and
 * wires the keypad. initBindLayout connects view-model streams and event-bus events to view
 * updates, puts a background image behind everything and applies a portrait or landscape
 * LayoutConfig. applyLayoutConfig saves the config in layoutConfig, and layoutScramble reads it
 * later to decide whether the scramble fits above the timer. Subscriptions go into the inherited
 * disposables, and onDestroyView clears scaleHandler.
 */
package app.solve.input

import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionSet
import com.milerix.app.R
import com.milerix.app.box.Solve
import com.milerix.app.widget.TimerLayout
import com.google.android.material.card.MaterialCardView
import app.flow.BaseFragment
import app.flow.dpToPx
import app.flow.getStringRes
import app.flow.getColor
import app.flow.toObservable
import app.flow.subscribeTheme
import app.flow.postEvent
import app.flow.disposedBy
import app.flow.createSolidDrawable
import app.flow.setImageAccentColor
import app.flow.algorithm.Case14Ratio
import app.flow.algorithm.Case15Ratio
import app.flow.algorithm.Case16Ratio
import app.flow.algorithm.Case17Ratio
import app.flow.algorithm.IndexedCaseRatio
import app.flow.toast.ToastBuilder
import app.flow.toast.ToastPosition
import app.migration.SessionManager
import app.event.DefaultSingletonC
import app.event.ScrambleImageSizeChanged
import app.event.ScrambleSizeChanged
import app.event.TimerSizeChanged
import app.event.StatisticsTextSizeChanged
import app.event.Setting
import app.event.Reset
import app.event.Reset2
import app.event.EmptyAction
import app.event.PlainEventA
import app.event.PlainEventD
import app.event.Tick
import app.event.Default
import app.event.BestRecordsGenerated
import app.event.BackgroundManager
import app.event.CoverImageConsumer
import app.event.ScrambleCache
import app.event.ResultMapper
import app.event.UpdateSizeEvent
import app.post.images.application
import app.chart.bar.BestRecord
import app.algorithm.dao.SolveStore
import app.glide.GlideApp
import app.store.ReconstructionFragment
import app.theme.ThemeManager
import app.feed.rx.ScreenUtils
import app.util.helpers.CommonHelpers
import app.work.rx.bindData
import app.work.rx.bindWidgetAction
import app.work.rx.initAndDispose
import app.work.rx.initAndDisposeWith
import unnamed.ViewClickObservable
import unnamed.DigitKeyListener
import unnamed.ScrambleSelectListener
import unnamed.VisibilityLambda
import unnamed.FlagGetterLambda
import unnamed.ImageClicksMapper
import unnamed.ScrambleTextUpdater
import unnamed.IntSelector
import unnamed.DescriptionFormatter
import unnamed.ViewerAction
import java.io.File
import kotlin.jvm.internal.Ref

abstract class BaseTimerFragment<M : TimerPresenter> : BaseFragment<M, BaseTimerModel>() {
    /**
     * Holds the delayed scale-back that applyTimerState(0) posts. onDestroyView removes its
     * callbacks so the posted animation cannot reach the timer view after the view is destroyed.
     */
    private val scaleHandler = Handler()

    /**
     * Placement values for one orientation, used only by applyLayoutConfig. The margins are pixels
     * used as given, and topMargin also gets the status bar height added. The biases are
     * ConstraintLayout vertical biases from 0 to 1. The text sizes are sp, and numberPadding is
     * dp, split evenly between top and bottom.
     */
    class LayoutConfig(
            val topMargin: Int,
            val bottomMargin: Int,
            val timerBias: Float,
            val operatingTopMargin: Int,
            val inputLineBias: Float,
            val inputLayoutBias: Float,
            val inputTextSize: Int,
            val numberTextSize: Int,
            val numberPadding: Int
    )

    /**
     * When true, action 0 of the start layout in timer status 0 or 6 shows startTimingLayout
     * instead of posting Reset.
     */
    var startTimingEnabled = false
    /**
     * Hooks for handleInput keys 3, 4, 5 and 7. When one is null, that key only does the shared
     * setup (timing flag and events) and nothing else.
     */
    var action3: (() -> Unit)? = null
    var action4: (() -> Unit)? = null
    var action5: (() -> Unit)? = null
    var action7: (() -> Unit)? = null
    /**
     * handleInput sets this true before acting on a key, and start-layout action 0 sets it back to
     * false. While it is true, action 1 posts no EmptyAction.
     */
    var timing = false
    /**
     * Placeholder until applyLayoutConfig runs. layoutScramble subtracts its topMargin from the
     * free space above the timer.
     */
    var layoutConfig = LayoutConfig(0, 0, 0f, 0, 0f, 1f, 48, 26, 8)
    /**
     * When false, getActionViews leaves out the delete icon, so applyTimerState never shows or
     * hides it.
     */
    var showDelete = true
    /**
     * When false, start-layout action 0 neither shows the start confirmation nor posts Reset; it
     * only clears timing.
     */
    var autoStart = true
    /**
     * initLayout adds these to operatingLayout once, in list order, so they must be set before
     * that runs.
     */
    var operatingViews : List<View> = emptyList()
    override val layoutId: Int = R.layout.fragment_timer

    abstract fun getPortraitLayout(): LayoutConfig
    abstract fun getLandscapeLayout(): LayoutConfig

    /**
     * Puts a tap prompt, padded by blank lines, in place of the scramble. Tapping opens a bottom
     * sheet with the full text, sized by ScrambleDialogStyle. layoutScramble picks this path when
     * the scramble is too tall for the space above the timer.
     */
    fun showScramble(scramble : String) {
        (findView(R.id.scramble) as TextView).apply {
            text = "\n${getStringRes(R.string.click_to_see_scramble)}\n"
            isClickable = true
        }.setOnClickListener {
            com.afollestad.materialdialogs.MaterialDialog(requireContext(), com.afollestad.materialdialogs.bottomsheets.BottomSheet(com.afollestad.materialdialogs.LayoutMode.WRAP_CONTENT)).apply {
                title(R.string.scramble)
                message(null, scramble, ScrambleDialogStyle)
                positiveButton()
            }.show()
        }
    }

    /**
     * The stored useCustomColor flag acts as the input-mode switch here. It and
     * Setting.inputModeHolder change only when the requested mode differs, and only then is
     * DefaultSingletonC posted. ReconstructionFragment never posts it; it is the fragment that
     * subscribes to that event in initBindLayout and re-applies the stored flag.
     */
    fun setInputMode(inputMode: Boolean) {
        SessionManager.instance.apply {
            if (timerSetting.useCustomColor != inputMode) {
                if (timerSetting.useCustomColor != inputMode) {
                    timerSetting.useCustomColor = inputMode
                    Setting.inputModeHolder.set(inputMode)
                }
                if (this@BaseTimerFragment !is ReconstructionFragment) {
                    DefaultSingletonC.postEvent()
                }
            }
        }

        // The timer and inputLayout are always opposite: exactly one of them is visible after this
        // call.
        findView(R.id.timer).visibility = if (!inputMode) { View.VISIBLE } else { View.GONE }
        findView(R.id.inputLayout).visibility = if (inputMode) { View.VISIBLE } else { View.GONE }
        // The operating bar changes only when a solve is selected. With an empty solveId it keeps
        // whatever visibility it had.
        if (viewModel.currentModel().solveId.isNotEmpty()) {
            findView(R.id.operatingLayout).visibility = if (!inputMode) { View.VISIBLE } else { View.GONE }
            findView(R.id.operatingLayout).alpha = 1f
        }
    }

    /**
     * Posts Reset2 only when showLeadingZeros is off. handleInput calls this for every key it
     * accepts.
     */
    fun emitTimerEvent() {
        if (!SessionManager.instance.timerSetting.showLeadingZeros) {
            viewModel.events.onNext(Reset2)
        }
    }

    /**
     * Takes a state code from 0 to 3; any other code changes nothing. Codes 0 and 3 restore the
     * chrome: 0 also shows the action icons, while 3 hides them. Code 1 hides the chrome and
     * centres the timer. Code 2 enlarges the timer. Each case reads the current model's show
     * flags, so a disabled section stays hidden whatever the code.
     */
    open fun applyTimerState(type: Int) {
        when (type) {
            // The translation reset takes 160 ms. The scale back to 1 is posted 140 ms later, so
            // the two animations overlap only at the end.
            0 -> {
                animateTimerOut()
                findView(R.id.timer).animate().translationY(0f).setDuration(160).start()
                scaleHandler.postDelayed({
                    findView(R.id.timer).animate().scaleX(1f).scaleY(1f).setDuration(200).start()
                }, 140)
                // The operating bar comes back only when showOperation is on and input mode is
                // off. In every other case it is GONE.
                if (viewModel.currentModel().showOperation && !SessionManager.instance.timerSetting.useCustomColor) {
                    findView(R.id.operatingLayout).animate().translationY(0f).setDuration(200).start()
                    findView(R.id.operatingLayout).visibility = View.VISIBLE
                } else {
                    findView(R.id.operatingLayout).visibility = View.GONE
                }
                getActionViews().forEach {
                    it.visibility = View.VISIBLE
                }
                if (viewModel.currentModel().showStatistics) {
                    findView(R.id.infoTitle).visibility = View.VISIBLE
                    findView(R.id.info).visibility = View.VISIBLE
                }
                // The image is first shown together with scrambleLayout, then the next check hides
                // it again when showScrambleImage is off, so that check wins.
                if (viewModel.currentModel().showScrambleLayout) {
                    findView(R.id.scrambleImageView).visibility = View.VISIBLE
                    findView(R.id.scrambleLayout).visibility = View.VISIBLE
                }
                if (!viewModel.currentModel().showScrambleImage) {
                    findView(R.id.scrambleImageView).visibility = View.GONE
                }
            }

            // The delayed transition must begin before the visibility changes below in the same
            // frame. It captures their start state and animates to the new one over 240 ms.
            1 -> {
                val constraintLayout = findView(R.id.timerLayout) as ConstraintLayout
                androidx.transition.TransitionManager.beginDelayedTransition(constraintLayout, TransitionSet().apply {
                    addTransition(Slide().apply {
                        setSlideEdge(Gravity.TOP)
                        addTarget(findView(R.id.scrambleLayout))
                    })
                    // Fade(3) is Fade.IN | Fade.OUT, so the operating bar fades both when it
                    // appears and when it disappears.
                    addTransition(Fade(3).apply {
                        addTarget(findView(R.id.operatingLayout))
                    })
                    addTransition(Slide().apply {
                        setSlideEdge(Gravity.BOTTOM)
                        addTarget(findView(R.id.infoTitle))
                        addTarget(findView(R.id.info))
                        addTarget(findView(R.id.scrambleImageView))
                    })
                    setDuration(240L)
                })
                // Moves the timer's centre to the middle of the screen: half the screen height,
                // minus the timer's top, minus half its height, in integer pixels. For example, a
                // 2000 px screen with the timer at top 300 and height 200 gives 1000 − 300 − 100 =
                // 600 px down.
                findView(R.id.timer).animate().scaleX(1f).scaleY(1f).translationY((ScreenUtils.screenHeight() / 2 - findView(R.id.timer).top - findView(R.id.timer).height / 2).toFloat()).setStartDelay(80).setDuration(200).start()
                if (viewModel.currentModel().showOperation) {
                    findView(R.id.operatingLayout).animate().translationY(findView(R.id.operatingLayout).height.toFloat()).setDuration(200).start()
                }
                findView(R.id.operatingLayout).visibility = View.GONE
                if (viewModel.currentModel().showStatistics) {
                    findView(R.id.infoTitle).visibility = View.GONE
                    findView(R.id.info).visibility = View.GONE
                }
                if (viewModel.currentModel().showScrambleLayout) {
                    findView(R.id.scrambleImageView).visibility = View.GONE
                    // scrambleLayout becomes INVISIBLE rather than GONE, so it still takes its
                    // space in the ConstraintLayout.
                    findView(R.id.scrambleLayout).visibility = View.INVISIBLE
                }
                if (!viewModel.currentModel().showScrambleImage) {
                    findView(R.id.scrambleImageView).visibility = View.GONE
                }
            }

            // Scales the timer by 1.4. When showLeadingZeros is off it also drops the timer by a
            // tenth of the screen width, for example 108 px on a 1080 px wide screen. The colour
            // comes from primaryColor, or the theme's primary text colour when that is null.
            2 -> {
                SessionManager.instance.timerSetting.apply {
                    if (showLeadingZeros) {
                        findView(R.id.timer).animate().scaleX(1.4f).scaleY(1.4f).setDuration(200).start()
                    } else {
                        findView(R.id.timer).animate().scaleX(1.4f).scaleY(1.4f).translationY(ScreenUtils.screenWidth() * 0.1f).setDuration(200).start()
                    }
                }
                (findView(R.id.timer) as TextView).setTextColor(SessionManager.instance.timerSetting.primaryColor ?: ThemeManager.instance.theme.primaryTextColor)
                // The chrome is hidden only while the operating bar is visible. After the first
                // time the bar is GONE, so repeated code 2 calls skip this block.
                if (findView(R.id.operatingLayout).visibility == View.VISIBLE) {
                    animateTimerOut()
                    if (viewModel.currentModel().showOperation) {
                        findView(R.id.operatingLayout).animate().scaleX(1f).scaleY(1f).translationY(findView(R.id.operatingLayout).height.toFloat()).setDuration(200).start()
                    }
                    findView(R.id.operatingLayout).visibility = View.GONE
                    if (viewModel.currentModel().showStatistics) {
                        findView(R.id.infoTitle).visibility = View.GONE
                        findView(R.id.info).visibility = View.GONE
                    }
                    if (viewModel.currentModel().showScrambleLayout) {
                        findView(R.id.scrambleImageView).visibility = View.GONE
                        findView(R.id.scrambleLayout).visibility = View.INVISIBLE
                    }
                    if (viewModel.currentModel().showScrambleImage) {
                        findView(R.id.scrambleImageView).visibility = View.GONE
                    }
                }
            }

            // The timer is centred only when a solve is selected. Unlike code 0, the operating bar
            // here ignores input mode and the action icons are hidden.
            3 -> {
                animateTimerOut()
                if (viewModel.currentModel().solveId.isNotEmpty()) {
                    findView(R.id.timer).animate().scaleX(1f).scaleY(1f).translationY((ScreenUtils.screenHeight() / 2 - findView(R.id.timer).top - findView(R.id.timer).height / 2).toFloat()).setStartDelay(80).setDuration(200).start()
                }
                if (viewModel.currentModel().showOperation) {
                    findView(R.id.operatingLayout).animate().translationY(0f).setDuration(200).start()
                    findView(R.id.operatingLayout).visibility = View.VISIBLE
                } else {
                    findView(R.id.operatingLayout).visibility = View.GONE
                }
                getActionViews().forEach {
                    it.visibility = View.GONE
                }
                if (viewModel.currentModel().showStatistics) {
                    findView(R.id.infoTitle).visibility = View.VISIBLE
                    findView(R.id.info).visibility = View.VISIBLE
                }
                if (viewModel.currentModel().showScrambleLayout) {
                    findView(R.id.scrambleImageView).visibility = View.VISIBLE
                    findView(R.id.scrambleLayout).visibility = View.VISIBLE
                }
                if (!viewModel.currentModel().showScrambleImage) {
                    findView(R.id.scrambleImageView).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Applies the stored input mode first, so timer and keypad visibility are right before any
     * binding delivers values. ViewStateObserver and applyTimerState(0) run inside an
     * initAndDispose block tied to disposables.
     */
    override fun View.initBindLayout() {
        setInputMode(SessionManager.instance.timerSetting.useCustomColor)
        viewModel.initAndDispose(disposables) {
            ViewStateObserver(this@BaseTimerFragment)(this)
            applyTimerState(0)
        }

        // Registers all ten model-to-view bindings in one initAndDispose block. A null third
        // argument means no extra operator is given for that binding.
        viewModel.initAndDispose(disposables) {
            bindData(TimerValueGetter, TimerTextSetter(this@initBindLayout), null)
            bindData(FlagGetterLambda.scrambleFlag, VisibilityLambda(2, this@BaseTimerFragment), null)
            bindData(FlagGetterLambda.infoFlag, VisibilityLambda(3, this@BaseTimerFragment), null)
            bindData(DescriptionFormatter.SECONDARY, ScrambleTextUpdater(1, this@BaseTimerFragment), ShowImageFilterTransform(this@BaseTimerFragment))
            bindData(FlagGetterLambda.timerFlag, VisibilityLambda(0, this@BaseTimerFragment), null)
            bindData(FlagGetterLambda.operatingFlag, VisibilityLambda(1, this@BaseTimerFragment), null)
            bindData(DescriptionFormatter.PRIMARY, ScrambleTextUpdater(0, this@BaseTimerFragment), null)
            bindData(IntSelector.ZERO, ScrambleSelectListener(0, this@BaseTimerFragment), SkipFirstTimeTransform(this@BaseTimerFragment))
            bindData(IntSelector.ONE, NoOpIntConsumer, PostTimeStreamTransform(this@BaseTimerFragment))
            bindData(IntSelector.TWO, ScrambleSelectListener(1, this@BaseTimerFragment), null)
        }

        // Maps the start layout's action codes. Code 0 ends timing and, when autoStart is on and
        // input mode is off, either shows the start confirmation (startTimingEnabled with status 0
        // or 6) or posts Reset. Code 1 recolours the timer with secondaryColor and posts
        // EmptyAction unless a key is being handled or input mode is on. Codes 2 to 9 pass a
        // stored setting to handleInput as the key. For example, if lineSpacing holds 0, code 2
        // opens the delete dialog when the status allows it.
        findViewById<TimerLayout>(R.id.startTimerLayout).action = {
            when (it) {
                0 -> {
                    timing = false
                    if (autoStart && !SessionManager.instance.timerSetting.useCustomColor) {
                        val mode = viewModel.currentModel().timer.status
                        if (startTimingEnabled && (mode == 0 || mode == 6)) {
                            findViewById<LinearLayout>(R.id.startTimingLayout).visibility = View.VISIBLE
                        } else {
                            viewModel.events.onNext(Reset)
                        }
                    }
                }

                1 -> {
                    (findView(R.id.timer) as TextView).setTextColor(SessionManager.instance.timerSetting.secondaryColor ?: ThemeManager.instance.theme.primaryTextColor)
                    if (!timing && !SessionManager.instance.timerSetting.useCustomColor) {
                        viewModel.events.onNext(EmptyAction)
                    }
                }

                2 -> {
                    handleInput(SessionManager.instance.timerSetting.lineSpacing)
                }

                3 -> {
                    handleInput(SessionManager.instance.timerSetting.leftMargin)
                }

                4 -> {
                    handleInput(SessionManager.instance.timerSetting.topMargin)
                }

                5 -> {
                    handleInput(SessionManager.instance.timerSetting.rightMargin)
                }

                6 -> {
                    handleInput(SessionManager.instance.timerSetting.bottomMargin)
                }

                7 -> {
                    handleInput(SessionManager.instance.timerSetting.shadowX)
                }

                8 -> {
                    handleInput(SessionManager.instance.timerSetting.shadowY)
                }

                9 -> {
                    handleInput(SessionManager.instance.timerSetting.outlineWidth)
                }
            }
        }

        // Binds click streams for the four action icons, the scramble image and the cancel and
        // startTiming texts. Each gets its own ViewerAction code from 0 to 6, and the
        // subscriptions are owned by disposables.
        viewModel.initAndDisposeWith(disposables) {
            bindWidgetAction(ImageClicksMapper.FIRST, this@initBindLayout.findViewById<ImageView>(R.id.penalty), ViewerAction(3, this@BaseTimerFragment))
            bindWidgetAction(ImageClicksMapper.SECOND, this@initBindLayout.findViewById<ImageView>(R.id.delete), ViewerAction(4, this@BaseTimerFragment))
            bindWidgetAction(ImageClicksMapper.THIRD, this@initBindLayout.findViewById<ImageView>(R.id.comment), ViewerAction(5, this@BaseTimerFragment))
            bindWidgetAction(ImageClicksMapper.FOURTH, this@initBindLayout.findViewById<ImageView>(R.id.briveRia), ViewerAction(6, this@BaseTimerFragment))
            bindWidgetAction(ImageClicksMapper.FIFTH, this@initBindLayout.findViewById<ImageView>(R.id.scrambleImageView), ViewerAction(0, this@BaseTimerFragment))
            bindWidgetAction(ViewClickObservable.zeroInstance, this@initBindLayout.findViewById<TextView>(R.id.cancel), ViewerAction(1, this@BaseTimerFragment))
            bindWidgetAction(ViewClickObservable.oneInstance, this@initBindLayout.findViewById<TextView>(R.id.startTiming), ViewerAction(2, this@BaseTimerFragment))
        }

        val missingErrorHandler = io.reactivex.internal.functions.Functions.ON_ERROR_MISSING
        val emptyAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION
        val emptyConsumer = io.reactivex.internal.functions.Functions.emptyConsumer<Any>()
        // The three size listeners keep this root view and resize the scramble, timer and
        // statistics text live, in sp.
        disposables.add(toObservable(ScrambleSizeChanged::class.java).subscribe(ScrambleSizeListener(this)))
        disposables.add(toObservable(TimerSizeChanged::class.java).subscribe(TimerSizeListener(this)))
        viewModel.events.onNext(UpdateSizeEvent)
        disposables.add(toObservable(StatisticsTextSizeChanged::class.java).subscribe(InfoSizeListener(this)))
        // Each Tick re-applies the layout config for the orientation currently reported by the
        // application's resources.
        toObservable(Tick::class.java).subscribe(io.reactivex.functions.Consumer<Tick> {
            applyLayoutConfig(if (application.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) { getPortraitLayout() } else { getLandscapeLayout() })
        }).disposedBy(disposables)
        disposables.add(toObservable(ScrambleImageSizeChanged::class.java).subscribe(io.reactivex.functions.Consumer<ScrambleImageSizeChanged> {
            // Puzzles 0 to 5 use a per-index ratio, and 6 to 9 use a fixed ratio each. Any other
            // puzzle yields null, so the image keeps its current size.
            val sizeFactor = when (viewModel.currentModel().puzzle) {
                0, 1, 2, 3, 4, 5 -> IndexedCaseRatio(viewModel.currentModel().puzzle)
                6 -> Case15Ratio
                7 -> Case14Ratio
                8 -> Case16Ratio
                9 -> Case17Ratio
                else -> null
            }

            if (sizeFactor != null) {
                findViewById<ImageView>(R.id.scrambleImageView).also { imageView ->
                    val params = imageView.layoutParams
                    // The width is the event size converted to pixels, and the height is width ×
                    // ratio, truncated. For example, 100 dp at density 2 with a ratio of 0.75
                    // gives 200 × 150 px.
                    val size = dpToPx(it.size)
                    params.width = size
                    params.height = (sizeFactor.ratio * size).toInt()
                    imageView.layoutParams = params
                }
            }
        }))

        // Only ReconstructionFragment passes the filter. It reacts to DefaultSingletonC by
        // re-reading the stored input-mode flag, which pairs with the post skipped for it in
        // setInputMode.
        disposables.add(toObservable(DefaultSingletonC::class.java).filter(io.reactivex.functions.Predicate<DefaultSingletonC> {
            this@BaseTimerFragment is ReconstructionFragment
        }).subscribe(io.reactivex.functions.Consumer<DefaultSingletonC> {
            setInputMode(SessionManager.instance.timerSetting.useCustomColor)
        }))

        // Background image view placed behind all other children
        val group = this as ViewGroup
        val imageView = ImageView(group.context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // Index 0 puts the image under all existing children, and -1, -1 is MATCH_PARENT in both
        // directions. This requires the root view to be a ViewGroup.
        group.addView(imageView, 0, ViewGroup.LayoutParams(-1, -1))
        // A non-empty backgroundName is loaded as a file path. Otherwise the cached colour is
        // used, and if both are missing the image view stays empty.
        if (BackgroundManager.backgroundName?.isNotEmpty() == true) {
            GlideApp.with(imageView).asDrawable().load(File(BackgroundManager.backgroundName)).into(imageView)
        } else {
            val backgroundColor = BackgroundManager.cachedInteger
            if (backgroundColor != null) {
                imageView.setBackgroundColor(backgroundColor)
            }
        }
        // Each PlainEventD is mapped by ResultMapper and handed to CoverImageConsumer, which holds
        // this background image view.
        disposables.add(toObservable(PlainEventD::class.java).map(ResultMapper).doOnNext(CoverImageConsumer(imageView)).subscribe())
        // Handled on the main thread because it builds a toast. Events become (length, record)
        // pairs for lengths 1, 5 and 12 only, and empty lists are dropped before this block runs.
        disposables.add(toObservable(BestRecordsGenerated::class.java).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).map(BestRecordsMapper).filter(NonEmptyFilter).doOnNext(io.reactivex.functions.Consumer<List<Pair<Int, BestRecord>>> { records ->
            val messages = mutableListOf<String>()
            for ((length, record) in records) {
                // A length of 1 reports the improvement last − current through
                // formatSecondsMillis, for example 12500 − 11800 = 700. It is skipped when last is
                // null. The continue keeps the averages message from also being added for it.
                if (length == 1) {
                    if (record.last != null) {
                        messages.add(String.format(getStringRes(R.string.single_best), SessionManager.instance.timerSetting.formatSecondsMillis(record.last!! - record.current)))
                    }
                    continue
                }
                // Every other length reports only the length itself, through the ao_best format.
                messages.add(String.format(getStringRes(R.string.ao_best), length))
            }
            // All messages go into one toast, one per line, shown at the top for 5000 ms in the
            // theme's success colour.
            if (messages.isNotEmpty()) {
                ToastBuilder(requireActivity()).apply {
                    setPosition(ToastPosition.TOP)
                    title = getStringRes(R.string.congratulations)
                    setMessage(messages.joinToString("\n"))
                    setDuration(5000L)
                    setBackgroundColor(ThemeManager.instance.theme.toastSuccessColor)
                    setTextColor(getColor(R.color.md_grey_200))
                    enableAnimation = true
                }.build().show()
            }
        }).subscribe())

        // The callback's Boolean chooses the portrait config when true and the landscape config
        // otherwise.
        BackgroundManager.observeScreenChanges(null, disposables) {
            applyLayoutConfig(if (it) {
                getPortraitLayout()
            } else {
                getLandscapeLayout()
            })
        }
        // Applied straight away whatever the current orientation. Only the screen-change callback
        // or a Tick switches to the landscape values.
        applyLayoutConfig(getPortraitLayout())
    }

    override fun View.initLayout() {
        findViewById<ImageView>(R.id.scrambleImageView).also { imageView ->
            val params = imageView.layoutParams
            // Only the width is set from settings here. The height stays as laid out until a
            // ScrambleImageSizeChanged event sets both.
            params.width = dpToPx(SessionManager.instance.timerSetting.scrambleImageSize)
            imageView.layoutParams = params
        }
        // Runs on each theme emission. The scramble card is made transparent, updateColors
        // re-applies the setting colours, and the start and cancel buttons get solid backgrounds
        // in contrasting theme colours.
        subscribeTheme(disposables) {
            this@initLayout.findViewById<MaterialCardView>(R.id.scrambleLayout).setBackgroundColor(Color.TRANSPARENT)
            updateColors()
            this@initLayout.findViewById<TextView>(R.id.startTiming).background = createSolidDrawable(primaryTextColor, dpToPx(2))
            this@initLayout.findViewById<TextView>(R.id.cancel).background = createSolidDrawable(dividerColor, dpToPx(2))
            this@initLayout.findViewById<TextView>(R.id.startTiming).setTextColor(backgroundColor)
            this@initLayout.findViewById<TextView>(R.id.cancel).setTextColor(primaryTextColor)
        }
        // The text sizes come from the stored spacingScale, sizeScale and outlineScale values, in
        // sp. The size-change events in initBindLayout override them later.
        findViewById<TextView>(R.id.timer).textSize = SessionManager.instance.timerSetting.spacingScale
        findViewById<TextView>(R.id.scramble).textSize = SessionManager.instance.timerSetting.sizeScale
        findViewById<TextView>(R.id.info).textSize = SessionManager.instance.timerSetting.outlineScale
        findViewById<TextView>(R.id.infoTitle).textSize = SessionManager.instance.timerSetting.outlineScale
        // The action icons start hidden. applyTimerState(0) shows them.
        getActionViews().forEach {
            it.visibility = View.GONE
        }
        // The useBold setting decides whether both statistics views start visible.
        findViewById<TextView>(R.id.info).visibility = if (SessionManager.instance.timerSetting.useBold) {
            View.VISIBLE
        } else {
            View.GONE
        }
        findViewById<TextView>(R.id.infoTitle).visibility = if (SessionManager.instance.timerSetting.useBold) {
            View.VISIBLE
        } else {
            View.GONE
        }
        operatingViews.forEach {
            findViewById<LinearLayout>(R.id.operatingLayout).addView(it)
        }
        // Shared state between the keypad listeners
        val penalty = Ref.IntRef()
        penalty.element = 0
        val tags = Ref.ObjectRef<List<String>>()
        tags.element = emptyList()
        val time = Ref.LongRef()
        // The time is read once, when the layout is built, and SubmitTimeListener receives this
        // holder.
        time.element = System.currentTimeMillis()
        val handler = KeypadInputAction(this)
        val dialogHandler = PenaltyDialogFactory(this, penalty, this@BaseTimerFragment)
        // The codes passed to DigitKeyListener do not follow the digits. Keys 0 to 8 send 6 to 14,
        // key 9 sends 0, dot 1, colon 2 and backspace 3, all through the keypad handler. The
        // penalty views send 4 and 5 to the dialog factory, which shares the penalty holder.
        findViewById<TextView>(R.id.number0).setOnClickListener(DigitKeyListener(6, handler))
        findViewById<TextView>(R.id.number1).setOnClickListener(DigitKeyListener(7, handler))
        findViewById<TextView>(R.id.number2).setOnClickListener(DigitKeyListener(8, handler))
        findViewById<TextView>(R.id.number3).setOnClickListener(DigitKeyListener(9, handler))
        findViewById<TextView>(R.id.number4).setOnClickListener(DigitKeyListener(10, handler))
        findViewById<TextView>(R.id.number5).setOnClickListener(DigitKeyListener(11, handler))
        findViewById<TextView>(R.id.number6).setOnClickListener(DigitKeyListener(12, handler))
        findViewById<TextView>(R.id.number7).setOnClickListener(DigitKeyListener(13, handler))
        findViewById<TextView>(R.id.number8).setOnClickListener(DigitKeyListener(14, handler))
        findViewById<TextView>(R.id.number9).setOnClickListener(DigitKeyListener(0, handler))
        findViewById<TextView>(R.id.dot).setOnClickListener(DigitKeyListener(1, handler))
        findViewById<TextView>(R.id.colon).setOnClickListener(DigitKeyListener(2, handler))
        findViewById<ImageView>(R.id.backspace).setOnClickListener(DigitKeyListener(3, handler))
        findViewById<ImageView>(R.id.penaltyImage).setOnClickListener(DigitKeyListener(4, dialogHandler))
        findViewById<TextView>(R.id.penaltyValue).setOnClickListener(DigitKeyListener(5, dialogHandler))
        findViewById<ImageView>(R.id.inputTag).setOnClickListener(TagPickerListener(this, tags))
        // Submits using the three shared holders, so anything the tag picker or penalty dialog
        // stored is read at submit time.
        findViewById<ImageView>(R.id.ok).setOnClickListener(SubmitTimeListener(this, time, penalty, tags, this@BaseTimerFragment))
    }

    override fun onPause() {
        super.onPause()
        // Screen stays on only while the fragment is resumed; onResume turns it back on.
        view?.findViewById<TextView>(R.id.timer)?.keepScreenOn = false
    }

    override fun onResume() {
        super.onResume()
        view?.findViewById<TextView>(R.id.timer)?.keepScreenOn = true
        // Colours are re-applied on every resume, so setting changes made elsewhere show up on
        // return.
        updateColors()
    }

    /**
     * Runs action at most once, on the current solve. Nothing happens when solveId is empty or
     * SolveStore finds no match.
     */
    fun forEachSolve(action: (Solve) -> Unit) {
        viewModel.currentModel().apply {
            if (solveId.isNotEmpty()) {
                SolveStore.findById(solveId)?.let(action)
            }
        }
    }

    /**
     * Must be called before the bound, visibility or position changes it should animate. The
     * delayed transition captures the current state and animates to the next layout over 360 ms.
     */
    fun animateTimerOut() {
        androidx.transition.TransitionManager.beginDelayedTransition(findView(R.id.timerLayout) as ConstraintLayout, TransitionSet().apply {
            addTransition(ChangeBounds().apply {
                addTarget(findView(R.id.timer))
            })
            addTransition(Slide().apply {
                setSlideEdge(Gravity.TOP)
                addTarget(findView(R.id.scrambleLayout))
            })
            addTransition(Fade(3).apply {
                addTarget(findView(R.id.operatingLayout))
            })
            addTransition(Slide().apply {
                setSlideEdge(Gravity.BOTTOM)
                addTarget(findView(R.id.infoTitle))
                addTarget(findView(R.id.info))
                addTarget(findView(R.id.scrambleImageView))
            })
            setDuration(360L)
        })
    }

    /**
     * Acts only when the timer status is 0 or 6. Key -1 posts EmptyAction. Any other key sets
     * timing, posts PlainEventA and runs emitTimerEvent, then dispatches keys 0 to 7. A key
     * outside that range gets the setup without an action. For example, key 4 with status 6 ends
     * in action4.
     */
    fun handleInput(key : Int) {
        val mode = viewModel.currentModel().timer.status
        if (mode == 0 || mode == 6) {
            if (key == -1 && mode != 1 && mode != 2 && mode != 3) {
                viewModel.events.onNext(EmptyAction)
            } else {
                timing = true
                PlainEventA.postEvent()
                emitTimerEvent()
                when (key) {
                    0 -> {
                        showDeleteDialog()
                    }
                    1 -> {
                        forEachSolve(ShowPenaltyDialog(this))
                    }
                    2 -> {
                        view?.apply {
                            forEachSolve(ShowSolveTagsAction(this))
                        }
                    }
                    3 -> {
                        action3?.invoke()
                    }
                    4 -> {
                        action4?.invoke()
                    }
                    5 -> {
                        action5?.invoke()
                    }
                    6 -> {
                        view?.apply {
                            forEachSolve(ShowRemarkDialog(this@BaseTimerFragment, this))
                        }
                    }
                    7 -> {
                        action7?.invoke()
                    }
                }
            }
        }
    }

    /**
     * The session the timer runs, under the name some timer screens give the presenter.
     */
    open fun currentSession(): M = viewModel

    /**
     * Every view lookup in this class goes through this, so subclasses decide which hierarchy the
     * ids resolve in.
     */
    abstract fun findView(id: Int): View

    /**
     * Always returns penalty, comment and briveRia, and adds delete only when showDelete is on.
     */
    fun getActionViews(): List<ImageView> {
        return if (showDelete) {
            listOf(
                    findView(R.id.penalty) as ImageView,
                    findView(R.id.comment) as ImageView,
                    findView(R.id.briveRia) as ImageView,
                    findView(R.id.delete) as ImageView
            )
        } else {
            listOf(
                    findView(R.id.penalty) as ImageView,
                    findView(R.id.comment) as ImageView,
                    findView(R.id.briveRia) as ImageView
            )
        }
    }

    /**
     * Each setting colour falls back to the theme's primary text colour when null. The keypad fold
     * then casts each intermediate result to TextView and the final one to ImageView, so
     * penaltyImage, the only image in that list, has to stay last.
     */
    fun updateColors() {
        SessionManager.instance.timerSetting.apply {
            (findView(R.id.scramble) as TextView).setTextColor(accentColor ?: ThemeManager.instance.theme.primaryTextColor)
            (findView(R.id.timer) as TextView).setTextColor(secondaryColor ?: ThemeManager.instance.theme.primaryTextColor)
            (findView(R.id.infoTitle) as TextView).setTextColor(backgroundColor ?: ThemeManager.instance.theme.primaryTextColor)
            (findView(R.id.info) as TextView).setTextColor(backgroundColor ?: ThemeManager.instance.theme.primaryTextColor)
            findView(R.id.inputTimer).background = createSolidDrawable(negativeColor ?: ThemeManager.instance.theme.dividerColor, dpToPx(4))
            // Every action icon is tinted with neutralColor, including delete even when showDelete
            // is off.
            listOf(findView(R.id.penalty) as ImageView,
                    findView(R.id.comment) as ImageView,
                    findView(R.id.delete) as ImageView,
                    findView(R.id.briveRia) as ImageView
            ).forEach {
                it.setColorFilter(neutralColor ?: ThemeManager.instance.theme.primaryTextColor)
            }

            // Styles each keypad view in turn and moves on to the next id
            (arrayOf(
                    R.id.number1,
                    R.id.number2,
                    R.id.number3,
                    R.id.number4,
                    R.id.number5,
                    R.id.number6,
                    R.id.number7,
                    R.id.number8,
                    R.id.number9,
                    R.id.dot,
                    R.id.colon,
                    R.id.penaltyValue,
                    R.id.penaltyImage
            ).fold(findView(R.id.number0)) { acc, reference ->
                CommonHelpers.styleViewAt(SessionManager.instance, acc as TextView, this@BaseTimerFragment, reference)
            } as ImageView).setImageAccentColor(getBestColor())
            (findView(R.id.ok) as ImageView).setImageAccentColor(getBestColor())
            (findView(R.id.backspace) as ImageView).setImageAccentColor(getBestColor())
            (findView(R.id.inputTag) as ImageView).setImageAccentColor(getBestColor())
        }
    }

    /**
     * Stores the config first, so layoutScramble sees the same values. The scramble top margin
     * adds the status bar height, so a topMargin of 0 still clears the status bar.
     */
    fun applyLayoutConfig(config: LayoutConfig) {
        layoutConfig = config
        findView(R.id.scrambleLayout).updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = layoutConfig.topMargin + ScreenUtils.statusBarHeight
        }
        findView(R.id.bottomView).updateLayoutParams<ConstraintLayout.LayoutParams> {
            bottomMargin = layoutConfig.bottomMargin
        }
        findView(R.id.timer).updateLayoutParams<ConstraintLayout.LayoutParams> {
            verticalBias = config.timerBias
        }
        findView(R.id.operatingLayout).updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = config.operatingTopMargin
        }
        findView(R.id.inputLine).updateLayoutParams<ConstraintLayout.LayoutParams> {
            verticalBias = config.inputLineBias
        }
        findView(R.id.inputLayout).updateLayoutParams<ConstraintLayout.LayoutParams> {
            verticalBias = config.inputLayoutBias
        }
        // The input timer's size is in sp, taken straight from inputTextSize.
        findView(R.id.inputLayout).findViewById<TextView>(R.id.inputTimer).textSize = config.inputTextSize.toFloat()
        listOf(
                findView(R.id.number0) as TextView,
                findView(R.id.number1) as TextView,
                findView(R.id.number2) as TextView,
                findView(R.id.number3) as TextView,
                findView(R.id.number4) as TextView,
                findView(R.id.number5) as TextView,
                findView(R.id.number6) as TextView,
                findView(R.id.number7) as TextView,
                findView(R.id.number8) as TextView,
                findView(R.id.number9) as TextView,
                findView(R.id.colon) as TextView,
                findView(R.id.dot) as TextView
        ).forEach {
            it.textSize = config.numberTextSize.toFloat()
            // The padding is split with integer division: a numberPadding of 8 gives 4 dp top and
            // bottom, and 9 also gives 4 dp.
            it.setPadding(0, dpToPx(config.numberPadding / 2), 0, dpToPx(config.numberPadding / 2))
        }
    }

    /**
     * Does nothing without a current solve. The positive button passes this fragment to
     * SolveActionHandler, and the negative button gets NoOpDialogAction.
     */
    open fun showDeleteDialog() {
        forEachSolve {
            com.afollestad.materialdialogs.MaterialDialog(requireContext(), com.afollestad.materialdialogs.ModalDialog).apply {
                title(R.string.delete)
                message(R.string.sure_to_delete_this_solve)
                positiveButton(null, null, SolveActionHandler(this@BaseTimerFragment))
                negativeButton(null, null, NoOpDialogAction)
            }.show()
        }
    }

    fun showHintDialog() {
        SessionManager.instance.timerSetting.apply {
            // Shown only when splitIndices is non-empty and trainingType is 1 or 100. Otherwise
            // the call does nothing.
            if (splitIndices.isNotEmpty() && listOf(1, 100).contains(viewModel.currentModel().trainingType)) {
                val hints = ScrambleCache.fetchScramble(viewModel.currentModel().scramble, viewModel.currentModel().trainingType)
                // A null or empty hint list shows the in_calculation placeholder instead.
                val message = if (hints != null && hints.isNotEmpty()) {
                    hints.joinToString("\n")
                } else {
                    getStringRes(R.string.in_calculation)
                }
                // This composite belongs to the dialog alone, not to the fragment's disposables.
                // DismissListener disposes it when the dialog closes.
                val disposables = io.reactivex.disposables.CompositeDisposable()
                com.afollestad.materialdialogs.MaterialDialog(requireContext(), com.afollestad.materialdialogs.ModalDialog).apply {
                    title(R.string.hint)
                    message(null, message)
                    positiveButton(R.string.ok)
                }.also { dialog ->
                    dialog.setOnDismissListener(DismissListener(message, disposables))
                    dialog.show()
                    // Each Default event fetches the hints again and rewrites the open dialog's
                    // message. It goes back to the placeholder while the result is still null or
                    // empty.
                    disposables.add(toObservable(Default::class.java).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(io.reactivex.functions.Consumer<Default> {
                        val updated = ScrambleCache.fetchScramble(viewModel.currentModel().scramble, viewModel.currentModel().trainingType)
                        dialog.view.contentLayout.setMessage(dialog, null, updated?.takeIf { it.isNotEmpty() }?.joinToString("\n") ?: getStringRes(R.string.in_calculation), null, null)
                    }))
                }
            }
        }
    }

    override fun onDestroyView() {
        // Pending scale posts are cancelled before the view hierarchy is torn down.
        scaleHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
        onViewDestroyed()
    }

    companion object {
        const val ZERO = 0

        /**
         * Picks the anchor view: inputLayout in input mode, otherwise the timer. If the anchor has
         * no top yet, the work is deferred to a global layout listener. Otherwise the scramble's
         * wrapped height is measured and compared with the space above the anchor, less the config
         * top margin and 12 dp on each side. For example, a top of 600 with a margin of 0 and 36
         * px margins fits text 528 px tall or shorter. Anything taller gets the tap prompt.
         */
        @JvmStatic
        fun layoutScramble(fragment: BaseTimerFragment<*>, str: String) {
            (if (SessionManager.instance.timerSetting.useCustomColor) {
                fragment.findView(R.id.inputLayout)
            } else {
                fragment.findView(R.id.timer) as TextView
            }).apply {
                if (top <= ZERO) {
                    viewTreeObserver.addOnGlobalLayoutListener(ScrollOnLayoutListener(this, fragment, str))
                } else {
                    val scrambleTextSize = (fragment.findView(R.id.scramble) as TextView).textSize
                    // The wrap width is the screen width minus four 16 dp margins, for example
                    // 1080 − 192 = 888 px at density 3.
                    val width = ScreenUtils.screenWidth() - dpToPx(16) * 4
                    val scrambleTypeface = (fragment.findView(R.id.scramble) as TextView).typeface
                    val paint = TextPaint().apply {
                        isAntiAlias = true
                        textSize = scrambleTextSize
                        if (scrambleTypeface != null) {
                            typeface = scrambleTypeface
                        }
                    }
                    // Uses StaticLayout.Builder on API 23 and above and the older constructor
                    // below that. Both use no extra line spacing and no font padding, so the
                    // measured heights match.
                    val mLayout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        StaticLayout.Builder.obtain(str, ZERO, str.length, paint, width)
                                .setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(0f, 1f).setIncludePad(false).build().height
                    } else {
                        StaticLayout(
                                str, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f,
                                0f, false
                        ).height
                    }
                    val margin = dpToPx(12)
                    if (top - fragment.layoutConfig.topMargin < mLayout + margin + margin) {
                        fragment.showScramble(str)
                    } else {
                        (fragment.findView(R.id.scramble) as TextView).text = str
                        fragment.findView(R.id.scramble).setOnClickListener(null)
                        fragment.findView(R.id.scramble).isClickable = false
                    }
                }
            }
        }
    }

    /**
     * Reads only the record keys 1, 5 and 12, in that order, and adds a pair only where the key
     * has a value. Other keys are ignored.
     */
    object BestRecordsMapper : io.reactivex.functions.Function<BestRecordsGenerated, List<Pair<Int, BestRecord>>> {
        override fun apply(t: BestRecordsGenerated): List<Pair<Int, BestRecord>> = t.records.let { records ->
            mutableListOf<Pair<Int, BestRecord>>().apply {
                records[1]?.let { add(Pair(1, it)) }
                records[5]?.let { add(Pair(5, it)) }
                records[12]?.let { add(Pair(12, it)) }
            }
        }
    }

    /**
     * Drops empty record lists so the toast block never runs with nothing to report.
     */
    object NonEmptyFilter : io.reactivex.functions.Predicate<List<*>> {
        override fun test(t: List<*>): Boolean = t.isNotEmpty()
    }

    class ScrambleSizeListener(private val view: View) : io.reactivex.functions.Consumer<Any> {

        override fun accept(t: Any) {
            view.findViewById<TextView>(R.id.scramble).apply {
                // The event size is applied as sp. A non-ScrambleSizeChanged item would fail this
                // cast.
                textSize = (t as ScrambleSizeChanged).size.toFloat()
            }
        }
    }

    class TimerSizeListener(private val view: View) : io.reactivex.functions.Consumer<Any> {
        override fun accept(t: Any) {
            view.findViewById<TextView>(R.id.timer).apply {
                textSize = (t as TimerSizeChanged).size.toFloat()
            }
        }
    }

    /**
     * Disposes the hint dialog's own subscriptions when it closes, which stops further message
     * updates.
     */
    class DismissListener(s: String, private val disposables: io.reactivex.disposables.CompositeDisposable) : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface?) {
            disposables.dispose()
        }
    }

    class InfoSizeListener(private val view: View) : io.reactivex.functions.Consumer<Any> {
        override fun accept(t: Any) {
            (t as StatisticsTextSizeChanged).also {
                view.findViewById<TextView>(R.id.info).apply {
                    textSize = it.size.toFloat()
                }
                view.findViewById<TextView>(R.id.infoTitle).apply {
                    textSize = it.size.toFloat()
                }
            }
        }
    }
}

/*
 * Shows a screen for writing a review with a star rating and pros, cons and verdict sections, each
 * hosted in a PostContentFragment. One lazily built PostReviewPresenter, made from intent extras,
 * backs the whole screen. The rating bar feeds it actions, its state drives the rating label, and
 * the post menu item sends it a PostReview built from the three sections. Event-bus subscriptions
 * close the screen after a successful post and put a picked algorithm into the section chosen when
 * the algorithm button was tapped.
 */
package com.milerix.app.ui.feed.post

import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.core.view.isVisible
import app.core.AppConstants
import app.event.AddAlgorithmEvent
import app.event.PostNewPostSuccess
import app.event.PostReview
import app.event.login.checkUser
import app.feed.post.review.ExtractValue
import app.feed.post.review.PostReviewModel
import app.feed.post.review.PostReviewPresenter
import app.feed.post.review.RatingChangesMapper
import app.feed.post.review.RatingLabelUpdater
import app.feed.post.review.RatingToAction
import com.milerix.app.R
import com.milerix.app.ui.algorithm.add.CreateAlgorithmActivity
import com.milerix.app.ui.base.BaseActivity
import core.getStringRes
import core.postEvent
import app.flow.setImageAccentColor
import core.setMenuAccentColor
import app.flow.subscribeThemeDefault
import core.toObservable
import app.storage.ScreenChanged
import app.puzzle.type.PuzzleTypeDialog
import app.feed.rx.ScreenUtils
import app.theme.Theme
import app.theme.ThemeManager
import app.work.rx.a
import com.gyf.immersionbar.ImmersionBar
import app.work.rx.bindData
import app.work.rx.bindWidgetObservable
import app.work.rx.initAndDispose
import app.work.rx.initAndDisposeWith

class PostReviewActivity : BaseActivity<PostReviewPresenter, PostReviewModel>() {
    override val layoutId: Int = R.layout.activity_post_review

    private val productionId by lazy { intent.getStringExtra(AppConstants.dataKey) }
    /**
     * Defaults to 0 when the extra is missing; initData halves it for the star bar.
     */
    private val ratingValue by lazy { intent.getIntExtra(AppConstants.dataKey3, 0) }

    /**
     * Built once on first access. Missing dataKey2 and dataKey1 extras become empty strings, and
     * every '#' is removed from the dataKey1 value.
     */
    private val reviewDataLazy by lazy { PostReviewPresenter(intent.getStringExtra(AppConstants.dataKey2) ?: "", productionId, (intent.getStringExtra(AppConstants.dataKey1) ?: "").replace("#", ""), ratingValue) }

    /**
     * Each section is created on first access through its factory, so the instance attached in
     * initData is the same one read when posting.
     */
    private val prosFragment by lazy(PostFragmentFactory.prosFactory)
    private val consFragment by lazy(PostFragmentFactory.consFactory)
    private val verdictFragment by lazy(PostFragmentFactory.verdictFactory)
    /**
     * Section that receives the next picked algorithm; it stays null until the algorithm button is
     * tapped after some section has had focus.
     */
    private var currentFragment: PostContentFragment? = null

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.post, menu)
        // Tints the inflated menu with the theme's primary text colour.
        menu?.setMenuAccentColor(ThemeManager.instance.getTheme().primaryTextColor)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.post) {
            this.checkUser() {
                // The three sections' configs are read at tap time and pushed into the presenter's
                // event stream as one PostReview.
                createPresenter().events.onNext(PostReview(prosFragment.buildConfig(), consFragment.buildConfig(), verdictFragment.buildConfig()))
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewsReady() {
        // Rating bar changes go through RatingChangesMapper and RatingToAction into the presenter;
        // the subscription is tied to disposables.
        createPresenter().initAndDisposeWith(disposables) {
            bindWidgetObservable(RatingChangesMapper, findViewById<AppCompatRatingBar>(R.id.ratingBar), RatingToAction)
        }
        createPresenter().initAndDispose(disposables) {
            // Presenter state is mapped by ExtractValue and shown by RatingLabelUpdater on this
            // activity.
            bindData(ExtractValue, RatingLabelUpdater(this@PostReviewActivity), null)
        }
        // A successful post first schedules the success toast, then closes this screen.
        disposables.add(toObservable(PostNewPostSuccess::class.java)
                .doOnNext(PostSuccessConsumer)
                .subscribe { finish() })
        // A picked algorithm with an empty caseId goes into currentFragment; while that is null,
        // the event is dropped.
        disposables.add(toObservable(AddAlgorithmEvent::class.java)
                .filter(AlgorithmEventFilter)
                .subscribe {
                    currentFragment?.setAlgorithm(it.puzzle, it.finger)
                })
    }

    override fun applyTheme(theme: Theme) {
        // Sets up a transparent status bar coloured from the theme. Dark icons and font are used
        // when the theme's lightStatusBar is false.
        val statusBarBuilder = ImmersionBar.with(this)
        statusBarBuilder.transparentStatusBar()
        statusBarBuilder.barParams.statusBarColor = theme.toolbarColor
        statusBarBuilder.barParams.navigationBarColor = theme.backgroundColor
        statusBarBuilder.navigationBarDarkIcon(!theme.lightStatusBar, 0.2f)
        statusBarBuilder.statusBarDarkFont(!theme.lightStatusBar, 0.2f)
        statusBarBuilder.fitsSystemWindows(true)
        statusBarBuilder.keyboardEnable(true)
        statusBarBuilder.navigationBarEnable(true)
        // On each bar change, the status bar height is cached in ScreenUtils, and a ScreenChanged
        // event is posted.
        statusBarBuilder.setOnBarListener {
            ScreenUtils.statusBarHeight = it.statusBarHeight
            // From Android P onward, landscape sets the display cutout mode to default. Assigning
            // attributes back is what applies the change to the window.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (!it.isPortrait) {
                    with(window) {
                        val layoutParams = attributes
                        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
                        attributes = layoutParams
                    }
                }
            }
            postEvent(ScreenChanged(it))
        }
        // None of the settings above take effect until init applies them.
        statusBarBuilder.init()
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        with(findViewById<AppCompatRatingBar>(R.id.ratingBar)) {
            // Float division: 9 becomes 4.5 stars and 8 becomes 4.0, so odd values keep their half.
            rating = ratingValue / 2f
        }
        // Besides recolouring, this block collapses the review area by showing write and hiding
        // reviewLayout, so applying a theme resets that toggle.
        subscribeThemeDefault(null, {
            findViewById<TextView>(R.id.rating).setTextColor(primaryTextColor)
            findViewById<TextView>(R.id.prosTitle).setBackgroundColor(dividerColor)
            findViewById<TextView>(R.id.prosTitle).setTextColor(secondaryTextColor)
            findViewById<TextView>(R.id.consTitle).setBackgroundColor(dividerColor)
            findViewById<TextView>(R.id.consTitle).setTextColor(secondaryTextColor)
            findViewById<TextView>(R.id.verdictTitle).setBackgroundColor(dividerColor)
            findViewById<TextView>(R.id.verdictTitle).setTextColor(secondaryTextColor)
            findViewById<TextView>(R.id.write).setTextColor(accentColor)
            findViewById<ImageView>(R.id.hide).setImageAccentColor(primaryTextColor)
            findViewById<TextView>(R.id.algorithm).setTextColor(primaryTextColor)
            findViewById<TextView>(R.id.reviewRemark).setTextColor(primaryTextColor)
            // Layer 0 is the unfilled-star background; layers 1 and 2, secondary progress and
            // progress, take the accent colour.
            with(findViewById<AppCompatRatingBar>(R.id.ratingBar).progressDrawable as LayerDrawable) {
                getDrawable(0).setTint(secondaryTextColor)
                getDrawable(1).setTint(accentColor)
                getDrawable(2).setTint(accentColor)
            }

            findViewById<TextView>(R.id.write).isVisible = true
            findViewById<LinearLayout>(R.id.reviewLayout).isVisible = false

        })
        // Kind 0 expands the review area; the hide icon below uses kind 1 to hide the keyboard.
        findViewById<TextView>(R.id.write).setOnClickListener(ReviewToggleListener(0, this))
        // Each section is committed in its own transaction into its container.
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.prosLayout, prosFragment)
        }.commit()
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.consLayout, consFragment)
        }.commit()
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.verdictLayout, verdictFragment)
        }.commit()
        // The title is the presenter's title followed by the localized review word.
        setToolbarTitle("${createPresenter().title} ${getStringRes(R.string.review)}")
        findViewById<ImageView>(R.id.hide).setOnClickListener(ReviewToggleListener(1, this))
        findViewById<TextView>(R.id.algorithm).setOnClickListener {
            // The picked algorithm goes into the first section that has had focus
            when {
                // Checked in order pros, cons, verdict, and the first with focusTime above zero
                // wins. If none qualifies, currentFragment keeps its previous value, which may be
                // null.
                prosFragment.focusTime > 0 -> currentFragment = prosFragment
                consFragment.focusTime > 0 -> currentFragment = consFragment
                verdictFragment.focusTime > 0 -> currentFragment = verdictFragment
            }
            // Once a puzzle type is picked, CreateAlgorithmActivity opens with empty strings and
            // every flag false.
            PuzzleTypeDialog.showPuzzleTypeDialog(this) {
                CreateAlgorithmActivity.start(this, it, "", "", false, false, false, false, false)
            }
        }
    }
    /**
     * The empty override does nothing on outside touches; on this screen the keyboard is hidden
     * through the hide icon instead.
     */
    override fun hideKeyboardOnTouchOutside(event: MotionEvent) {
    }

    /**
     * Always returns the single lazy presenter, so every subscription and the post action share
     * its state.
     */
    override fun createPresenter(): PostReviewPresenter = reviewDataLazy
}

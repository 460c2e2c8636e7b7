/*
 * Base for screens bound to a view model. onCreate applies the theme, inflates layoutId, wires the
 * toolbar and back navigation, and subscribes to app-wide failure-toast, success-toast and loading
 * events, collecting the subscriptions in disposables, which onDestroy clears. The hooks run in a
 * fixed order: initData (which calls initView), bindViewModel, onViewsReady and onDataReady, and
 * then the toolbar title is set. The lifecycle callbacks set resumed and started, which decide
 * whether toasts and the loading dialog are shown.
 */
package com.milerix.base.base

import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.flow.AppConfig
import app.flow.disposedBy
import app.flow.postEvent
import app.flow.setMenuAccentColor
import app.flow.setToolbarTextColor
import app.flow.subscribeTheme
import app.flow.toObservable
import app.storage.FailedToast
import app.storage.LoadingShown
import app.storage.PostSuccessEvent
import app.storage.ScreenChanged
import app.theme.Theme
import app.theme.ThemeManager
import app.feed.rx.ScreenUtils
import app.flow.storage.ui.createProgressDialog
import app.flow.toast.ToastBuilder
import app.flow.toast.ToastPosition
import app.store2.BoundModelViewModel
import app.store2.ViewModelState
import com.milerix.app.R
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

abstract class BaseActivity<V : BoundModelViewModel<M>, M : ViewModelState>: AppCompatActivity() {
    val disposables by lazy { CompositeDisposable() }
    protected var resumed: Boolean = false
    val loadingDialog by lazy {
        createProgressDialog(
            this
        )
    }
    private var started = false
    open val backEnabled = true

    private var toolbarTitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        // The activity style is set before setContentView so the inflated views pick it up. When
        // the theme follows the system, no style is set here.
        if (isThemeEnabled()) {
            if (!ThemeManager.followSystem) {
                subscribeTheme(if (isThemeObservable()) disposables else null) {
                    if (ThemeManager.isDark) {
                        setTheme(R.style.MDDialog_Dark);
                    } else {
                        setTheme(R.style.MDDialog_Light);
                    }
                }
            }
        }
        setContentView(layoutId)
        // A layout may give its toolbar the id toolbar or include it under include. With neither,
        // no action bar is set and back handling is skipped.
        val toolbar = findViewById<Toolbar>(R.id.toolbar) ?: findViewById<Toolbar>(R.id.include)
        toolbar?.let {
            setSupportActionBar(it)
            if (isBackEnabled()) {
                supportActionBar?.apply {
                    setDisplayHomeAsUpEnabled(true)
                }
                // Clicks on the navigation icon go to onBackPressed, and this subscription is
                // disposed with the others.
                it.navigationClicks()
                    .subscribe {
                        onBackPressed()
                    }
                    .disposedBy(disposables)
            }
        }
        initData(savedInstanceState)
        // This runs after initData, so views the screen created there already exist when colors
        // are applied. The lambda's receiver is a Theme, which supplies the colors and is handed
        // to applyTheme.
        subscribeTheme(if (isThemeObservable()) disposables else null) {
            toolbar?.setToolbarTextColor(secondaryTextColor)
            findViewById<View>(android.R.id.content)?.setBackgroundColor(backgroundColor)
            toolbar?.setBackgroundColor(toolbarColor)
            findViewById<Toolbar>(R.id.include)?.setBackgroundColor(toolbarColor)
            applyTheme(this)
        }
        // The title stays blank while the hooks run and is set from getToolbarTitle at the end of
        // onCreate.
        supportActionBar?.title = ""
        // Toasts arriving while paused are dropped, and debounce shows only the last of a burst.
        // Toasts at 0, 0.5 and 1.0 s show once, the third one, at 2.5 s. The debounced item then
        // moves to the main thread to build the toast.
        toObservable(FailedToast::class.java)
            .map { it.toast }
            .filter { resumed }
            .debounce(1500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val builder = ToastBuilder(this)
                builder.setPosition(ToastPosition.TOP)
                builder.setDuration(1500L)
                builder.setTouchable(false)
                // The color is read from the current theme each time a toast is shown.
                builder.setBackgroundColor(ThemeManager.getTheme().toastFailedColor)
                builder.setTextColor(app.flow.getColor(R.color.md_grey_200))
                builder.setText(it)
                builder.build().show()
            }
            .let { disposables.add(it) }
        // This uses the same pipeline as failure toasts, with the success color. Checking resumed
        // before or after the map has the same effect.
        toObservable(PostSuccessEvent::class.java)
            .filter { resumed }
            .map { it.toast }
            .debounce(1500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val builder = ToastBuilder(this)
                builder.setPosition(ToastPosition.TOP)
                builder.setDuration(1500L)
                builder.setTouchable(false)
                builder.setBackgroundColor(ThemeManager.getTheme().toastSuccessColor)
                builder.setTextColor(app.flow.getColor(R.color.md_grey_200))
                builder.setText(it)
                builder.build().show()
            }
            .let { disposables.add(it) }
        // An event equal to the one before it is dropped. A show request passes only while the
        // window has focus and the activity is resumed, but a hide always passes, so the dialog
        // can still be dismissed after pausing.
        toObservable(LoadingShown::class.java)
            .distinctUntilChanged()
            .filter { !it.show || hasWindowFocus() && resumed }
            .subscribe {
                // The dialog is shown only between onStart and onStop and only if not already
                // showing. A hide request when nothing is showing does nothing.
                when {
                    started && it.show && !loadingDialog.isShowing -> loadingDialog.show()
                    !it.show && loadingDialog.isShowing -> loadingDialog.dismiss()
                }
            }
            .let( disposables::add )
        bindViewModel()
        onViewsReady()
        onDataReady()
        supportActionBar?.title = getToolbarTitle()
    }

    /**
     * The content layout; screens give it as layoutId or as layoutResId.
     */
    open val layoutId: Int get() = layoutResId
    open val layoutResId: Int get() = 0
    /**
     * The screen's presenter; screens either override it or build it in createPresenter().
     */
    open val viewModel: V by lazy { createPresenter() }
    /**
     * Because this throws by default, a screen that overrides neither viewModel nor this method
     * fails on first access to viewModel, with its class name in the message.
     */
    open fun createPresenter(): V = throw IllegalStateException("${javaClass.name} gives no viewModel")
    fun viewModel(): V = viewModel
    fun disposables(): CompositeDisposable = disposables
    /**
     * Binds the presenter's model to the views, once they exist (before onViewsReady).
     */
    open fun bindViewModel() {}
    open fun initData(savedInstanceState: Bundle?) { initView(savedInstanceState) }
    /**
     * The screen's setup under the other name screens give it; initData runs it.
     */
    open fun initView(savedInstanceState: Bundle?) { }
    open val isDarkThemeEnabled: Boolean get() = false
    /**
     * Theme switching in onCreate stays off unless a screen overrides this or isDarkThemeEnabled.
     */
    open fun isThemeEnabled() = isDarkThemeEnabled
    /**
     * When true, onCreate passes disposables to both subscribeTheme calls instead of null.
     */
    open fun isThemeObservable() = false
    /**
     * The status bar is made transparent and tinted with the toolbar color, and the navigation bar
     * takes the background color. Bar icons are dark when lightStatusBar is false.
     */
    open fun applyTheme(theme: Theme) {
        val window = com.gyf.immersionbar.ImmersionBar.with(this)
        window.transparentStatusBar()
        window.barParams.statusBarColor = theme.toolbarColor
        window.barParams.navigationBarColor = theme.backgroundColor
        window.navigationBarDarkIcon(!theme.lightStatusBar, 0.2f)
        window.statusBarDarkFont(!theme.lightStatusBar, 0.2f)
        window.fitsSystemWindows(true)
        window.navigationBarEnable(true)
        // On each bar change, the status-bar height is stored in ScreenUtils. In landscape on API
        // 28 and above, the cutout mode is reset to default, and a ScreenChanged event is posted.
        window.setOnBarListener {
            ScreenUtils.statusBarHeight = it.statusBarHeight
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !it.isPortrait) {
                val lp = this@BaseActivity.window.attributes
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
                this@BaseActivity.window.attributes = lp
            }
            postEvent(ScreenChanged(it))
        }
        // None of the settings above take effect until init applies them.
        window.init()
    }
    /**
     * 子类初始化了view后会进一步回调这些接口
     */
    open fun onViewsReady() {}
    open fun onDataReady() {}

    fun isNetworkReady(): Boolean {
        return AppConfig.service?.isEnabled != true && isNetworkRequired()
    }

    open fun isNetworkRequired() = false
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The menu icons are tinted with the accent color of the theme current when the menu is
        // created.
        menu?.setMenuAccentColor(ThemeManager.getTheme().accentColor)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This ends the subscriptions added to disposables in onCreate. clear, unlike dispose,
        // leaves the container usable.
        disposables.clear()
    }

    override fun onPause() {
        super.onPause()
        // With resumed false, new toasts are dropped and show requests for the loading dialog are
        // filtered out.
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    override fun onStart() {
        super.onStart()
        // started gates showing the loading dialog, so it opens only while the activity is
        // visible.
        started = true
    }

    override fun onStop() {
        super.onStop()
        started = false
    }

    open fun isBackEnabled() = backEnabled

    open fun getToolbarTitle(): String? {
        return toolbarTitle
    }

    /**
     * This updates the action bar at once and stores the title for getToolbarTitle, so the final
     * title step of onCreate keeps it. A null title shows as empty.
     */
    open fun setToolbarTitle(toolbarTitle: String?) {
        this.toolbarTitle = toolbarTitle
        supportActionBar?.title = toolbarTitle ?: ""
    }
}

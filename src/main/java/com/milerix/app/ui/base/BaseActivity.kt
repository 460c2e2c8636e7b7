package com.milerix.app.ui.base

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.milerix.app.R
import com.milerix.app.ui.login.LoginActivity
import com.milerix.app.ui.person.other.PremiumActivity
import com.google.android.gms.ads.AdView
import app.ads.AdManager
import app.event.VipStatusChanged
import app.core.util.toObservable
import app.store2.BoundModelViewModel
import app.store2.ViewModelState
import io.reactivex.android.schedulers.AndroidSchedulers

abstract class BaseActivity<V : BoundModelViewModel<M>, M : ViewModelState> : com.milerix.base.base.BaseActivity<V, M>() {

    /**
     * Only an EditText that holds focus is checked. The touch uses screen coordinates (rawX/rawY),
     * so it is tested against the global visible rect and not view-local bounds.
     */
    open fun hideKeyboardOnTouchOutside(event: MotionEvent) {
        val view = currentFocus
        if (view is EditText) {
            val rect = Rect()
            view.getGlobalVisibleRect(rect)
            if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                view.clearFocus()
                val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(view.windowToken, NO_FLAGS)
            }
        }
    }

    /**
     * Looked up on every access, so it returns null once the banner has been removed from the
     * layout.
     */
    val adView: AdView?
        get() = findViewById<View>(R.id.adView) as? AdView

    /**
     * Acts on ACTION_DOWN only, so the keyboard is hidden once per gesture. The event is always
     * passed on to super, so the tap still reaches its target.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            hideKeyboardOnTouchOutside(event)
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onPause() {
        super.onPause()
        adView?.pause()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
    }

    /**
     * The screen's model bindings, under the name some screens give bindViewModel.
     */
    override fun bindViewModel() = subscribeDataViews()

    open fun subscribeDataViews() = bindObservers()

    /**
     * The model bindings under the name the practice screens give them (see subscribeDataViews).
     */
    open fun bindObservers() {}

    /**
     * The screen's view setup under the name the practice screens give initView.
     */
    override fun initView(savedInstanceState: Bundle?) = initViews(savedInstanceState)

    open fun initViews(savedInstanceState: Bundle?) {}

    /**
     * Screens that follow the app theme (light or dark) say so here; see isDarkThemeEnabled.
     */
    open val interactive: Boolean get() = false

    override val isDarkThemeEnabled: Boolean get() = interactive

    /**
     * Whether the screen loads its banner ad (see isNetworkRequired).
     */
    open fun shouldShowBanner(): Boolean = false

    override fun isNetworkRequired() = shouldShowBanner()

    override fun onDataReady() {
        disposables.add(viewModel.model.subscribe())
    }

    override fun initData(arguments: Bundle?) {
        if (isNetworkReady()) {
            (findViewById<View>(R.id.adViewLayout) as? ViewGroup)?.let { AdManager.loadBannerAd(it) }
        }

        // Non-VIP events are dropped. Removal runs on the main thread because it changes the view
        // tree.
        disposables.add(toObservable(VipStatusChanged::class.java)
            .filter { it.isVip }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Remove banner if user becomes VIP
                adView?.let { adV ->
                    (adV.parent as? ViewGroup)?.removeView(adV)
                    // Detached from its parent before destroy so no destroyed banner stays in the
                    // layout.
                    adV.destroy()
                }
            })

        // The premium and login screens never request an interstitial.
        if (this !is PremiumActivity && this !is LoginActivity) {
            AdManager.showInterstitialIfReady(0)
        }
        // Runs the screen's own setup, which screens may give as initView.
        super.initData(arguments)
    }

    companion object {
        const val NO_FLAGS = 0
    }
}

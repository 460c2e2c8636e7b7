/*
 * Gives request-driven list screens the same banner handling as the other list bases but offers no
 * interstitial. The banner found through adView pauses and resumes with the activity and loads
 * after the inherited data setup when the network is ready. It is detached and destroyed once a
 * VIP status event arrives.
 */
package com.milerix.app.ui.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.milerix.app.R
import com.google.android.gms.ads.AdView
import app.ads.AdManager
import app.event.VipStatusChanged
import app.core.util.toObservable
import app.store2.ViewAction
import io.reactivex.Observable

abstract class BaseRequestListActivity<M> : com.milerix.middleware.ui.BaseRequestListActivity<M>() {

    val adView: AdView?
        get() = findViewById<View>(R.id.adView) as? AdView

    override fun onPause() {
        super.onPause()
        adView?.pause()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
    }

    override fun initData(arguments: Bundle?) {
        super.initData(arguments)

        if (isNetworkReady()) {
            (findViewById<View>(R.id.adViewLayout) as? ViewGroup)?.let { AdManager.loadBannerAd(it) }
        }

        disposables.add(toObservable(VipStatusChanged::class.java)
            .filter { it.isVip }
            .subscribe {
                adView?.let { adV ->
                    (adV.parent as? ViewGroup)?.removeView(adV)
                    adV.destroy()
                }
            })
    }

    /** Events that reload the list; none by default. */
    open fun createRefreshSource(): Observable<ViewAction> = Observable.empty()

    /**
     * Subclasses supply reload events through createRefreshSource instead of overriding this; the
     * default empty stream means nothing outside the list triggers a reload.
     */
    override fun createRefreshRequest(): Observable<ViewAction> = createRefreshSource()
}

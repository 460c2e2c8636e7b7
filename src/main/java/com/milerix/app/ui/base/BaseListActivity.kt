/*
 * Adds banner and interstitial ads to list screens built on the presenter-based list base. After
 * the inherited data setup, the banner loads when the network is ready, and an interstitial is
 * offered. The banner is removed and destroyed on the main thread once a VIP status event arrives.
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
import app.store.list.ListPresenter
import io.reactivex.android.schedulers.AndroidSchedulers

abstract class BaseListActivity<T : ListPresenter> : com.milerix.base.ui.BaseListActivity<T>() {

    /**
     * Looked up on each access, so once the VIP handler has detached the banner this returns null
     * and pause and resume skip it.
     */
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
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                adView?.let { adV ->
                    (adV.parent as? ViewGroup)?.removeView(adV)
                    adV.destroy()
                }
            })

        AdManager.showInterstitialIfReady(0)
    }

    companion object {
        const val NO_FLAGS = 0
    }
}

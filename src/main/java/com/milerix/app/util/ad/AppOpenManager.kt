package com.milerix.app.util.ad

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import app.ads.AdConfig
import app.ads.AppOpenContentCallback
import app.ads.AppOpenLoadCallback
import app.event.FeatureFlags
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Loads the app-open ad described by config when created, if Remote Config's "first_open" is on, and
 * shows it over the activity in front.
 * AppOpenLoadCallback and AppOpenContentCallback keep its state; the ads SDK in this build is a
 * stand-in whose loads fail, so no ad is ever shown.
 */
class AppOpenManager(
    private val application: Application,
    private val config: AdConfig
) : Application.ActivityLifecycleCallbacks {

    var appOpenAd: AppOpenAd? = null
    var isShowingAd = false
    var lastShownTime = 0L
    val prefs: SharedPreferences =
        application.getSharedPreferences("app_open_ad", Context.MODE_PRIVATE)

    private var currentActivity: Activity? = null

    init {
        application.registerActivityLifecycleCallbacks(this)
        loadAd()
    }

    fun currentTime(): Long = System.currentTimeMillis()

    // Loads only while "first_open" is on, the flag AppOpenLoadCallback shows a loaded ad under.
    fun loadAd() {
        if (appOpenAd != null || !FeatureFlags.isFlagEnabled("first_open")) return
        AppOpenAd.load(application, config.adUnitId, config.adRequest, config.orientation, AppOpenLoadCallback(this))
    }

    // Shows the loaded ad over the activity in front; without a loaded ad it starts a load instead.
    fun showAd() {
        val activity = currentActivity ?: return
        val ad = appOpenAd
        if (ad == null) {
            loadAd()
            return
        }
        if (!isShowingAd) {
            ad.show(activity, AppOpenContentCallback(this))
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) currentActivity = null
    }
}

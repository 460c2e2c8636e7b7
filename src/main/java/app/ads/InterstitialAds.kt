package app.ads

import android.app.Activity
import io.reactivex.Single

/**
 * The interstitial before an action (message names it). The ads stand-in shows nothing: the flow
 * goes on at once with Unit.
 */
fun AdManager.showInterstitialAd(activity: Activity, message: String): Single<Unit> = Single.just(Unit)

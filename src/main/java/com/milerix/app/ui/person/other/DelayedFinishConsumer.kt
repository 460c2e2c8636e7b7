package com.milerix.app.ui.person.other

import android.os.Handler

import io.reactivex.functions.Consumer

import app.premium.PurchaseSuccessToast

/**
 * Runs PurchaseSuccessToast 200 ms later on the current thread's looper, which is main after
 * observeOn.
 */
object DelayedFinishConsumer : Consumer<Boolean> {
  override fun accept(it: Boolean) {
    Handler().postDelayed(PurchaseSuccessToast, 200L)
  }
}

package com.milerix.app.ui.person.other

import android.os.Handler

import io.reactivex.functions.Consumer

import lib.product.app.screen.person.premium.AfterPurchaseTask

/**
 * Runs AfterPurchaseTask 200 ms later on the current thread's looper, which is main after
 * observeOn.
 */
object DelayedFinishConsumer : Consumer<Boolean> {
  override fun accept(it: Boolean) {
    Handler().postDelayed(AfterPurchaseTask, 200L)
  }
}

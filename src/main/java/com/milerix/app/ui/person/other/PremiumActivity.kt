/*
 * Premium subscription screen that themes the feature list and builds a description with clickable
 * privacy policy and terms links. Completed billing purchases are verified with the server as
 * premium requests, and a true result closes the screen with a delayed success toast. The options
 * menu opens a restore dialog that looks up existing subscriptions on the billing client, then
 * verifies one directly or lets the user choose among several. Every Rx subscription is added to
 * disposables(), tying it to this activity.
 */
package com.milerix.app.ui.person.other

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

import androidx.core.text.inSpans

import com.afollestad.materialdialogs.MaterialDialog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.milerix.app.R
import com.milerix.app.ui.base.EmptyBaseActivity

import app.work.rx.initAndDispose
import app.work.rx.bindData

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.activity_premium.*


import app.premium.PremiumStore
import app.event.Dismiss2
import app.post.images.checkUser
import app.api.PurchasePremiumRequest
import app.premium.ActivityFinisher
import app.premium.DelayedSuccessPoster
import app.premium.TrueFilter2
import app.premium.PurchaseListRenderer
import app.premium.ListExtractor
import app.premium.RestoreDialogBuilder
import app.billing.state.PurchaseStatusChanged
import app.storage.FailedToast
import app.billing.state.PurchaseStatus
import app.theme.ThemeManager
import app.flow.toObservable
import app.flow.postEvent
import app.flow.getStringRes as string
import app.flow.setDrawableAccentColor
import app.billing.BillingManager

class PremiumActivity : EmptyBaseActivity() {

  private val layoutRes: Int

  /**
   * The JvmName keeps this property's getter from clashing on the JVM with the explicit
   * getPaymentStore() below, which would otherwise have the same signature.
   */
  @get:JvmName("paymentStoreField")
  val paymentStore = PremiumStore()
  private var title = string(R.string.premium)

  init {
    layoutRes = R.layout.activity_premium
  }

  override val layoutId: Int get() {
    return layoutRes
  }

  fun getPaymentStore(): PremiumStore {
    return paymentStore
  }

  override fun initData(bundle: Bundle?) {
    super.initData(bundle)
    BillingManager.bind(this)
    val color = ThemeManager.theme
    description.setTextColor(color.secondaryTextColor)
    (0 until premiumLayout.childCount).map {
      premiumLayout.getChildAt(it)
    }
        .filterIsInstance<TextView>()
        .forEach {
          it.setTextColor(color.primaryTextColor)
          it.setDrawableAccentColor(color.accentColor)
        }
    // LinkMovementMethod is what makes the ClickableSpan links respond to taps.
    description.movementMethod = LinkMovementMethod.getInstance()
    // The result reads policy text, a space, the privacy link, an ampersand and the terms link,
    // with links in the secondary color and the rest in the primary color.
    description.text = SpannableStringBuilder().apply {
      inSpans(ForegroundColorSpan(color.primaryTextColor)) {
        append(string(R.string.premium_privacy_policy))
      }
      append(" ")
      inSpans(ForegroundColorSpan(color.secondaryTextColor)) {
        append(string(R.string.privacy_policy), PrivacyPolicySpan(color, this@PremiumActivity), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
      inSpans(ForegroundColorSpan(color.primaryTextColor)) {
        append(" & ")
      }
      inSpans(ForegroundColorSpan(color.secondaryTextColor)) {
        append(string(R.string.term_of_service), TermsOfServiceSpan(color, this@PremiumActivity), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
    }
  }

  /**
   * Only Completed statuses go to the server, and only true results pass. observeOn puts them on
   * the main thread, where DelayedFinishConsumer's Handler is created. finish() then runs at once,
   * and the toast follows 200 ms later.
   */
  override fun bindViewModel() {
    toObservable(PurchaseStatusChanged::class.java)
        .map(PremiumPurchaseStatusMapper)
        .ofType(PurchaseStatus.Completed::class.java)
        .flatMap(PremiumPurchaseVerifyMapper)
        .filter(TruePredicate)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(DelayedFinishConsumer)
        .subscribe { finish() }
        .also { disposables().add(it) }
    paymentStore.initAndDispose(disposables()) {
      bindData(ListExtractor, PurchaseListRenderer(this@PremiumActivity), null)
    }
    // Dismiss2 is sent only after the store is bound to the renderer.
    paymentStore.actions
        .accept(Dismiss2)
  }

  override fun getToolbarTitle(): String {
    return title
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    menuInflater.inflate(R.menu.more, menu)
    return super.onCreateOptionsMenu(menu)
  }

  /**
   * Any menu item opens the restore dialog.
   */
  override fun onOptionsItemSelected(item: MenuItem?): Boolean {
    MaterialDialog(this).show {
      title(R.string.restore_subs)
      message(R.string.if_subs_failed)
      positiveButton(R.string.restore_subs) { dialog ->
        val purchases = BillingManager.client
            .queryPurchases(BillingClient.SkuType.SUBS)
            .purchasesList
        // purchasesList can be null, so both null and empty show the not found toast.
        if (purchases.isNullOrEmpty()) {
          postEvent(FailedToast(string(R.string.not_found_subs)))
        } else {
          // A single subscription is verified at once; several go through a chooser dialog built
          // by RestoreDialogBuilder.
          if (purchases.size == 1) {
            verifyPurchase(this@PremiumActivity, purchases.first())
          } else {
            this@PremiumActivity.checkUser(
                RestoreDialogBuilder(this@PremiumActivity, purchases)
            )
          }
        }
      }
      negativeButton(click = NoOpDialogCallback)
    }
    return super.onOptionsItemSelected(item)
  }

  companion object {

    @JvmField
    val initialValue: Int = 0

    @JvmStatic
    fun verifyPurchase(activity: PremiumActivity, purchase: Purchase) {
      // The third argument is the restored flag, which PremiumPurchaseVerifyMapper takes from the
      // purchase and which is fixed to true here.
      val subscription = PurchasePremiumRequest(
          purchase.sku, purchase.purchaseToken, true
      )
          .execute()
          .filter(TrueFilter2)
          .doOnNext(DelayedSuccessPoster)
          .subscribe(ActivityFinisher(activity))
      activity.disposables()
          .add(subscription)
    }
  }
}

/*
 * Shows the user's coin balance above a list made of a premium banner and coin products from
 * CoinProductsSource. Tapping a coin product starts a billing purchase of its id, and tapping the
 * banner opens PremiumActivity. Completed purchase events are sent to the server as coin purchase
 * requests. Results with code 0 post a success toast and set the balance text to the returned coin
 * count.
 */
package com.milerix.app.ui.person.other

import android.annotation.SuppressLint
import android.os.Bundle

import com.milerix.app.R
import com.milerix.middleware.ui.BaseRequestListActivity


import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.coins_activity.*

import lib.list.Model
import app.store.list.ItemAdapter
import lib.list.adapter.ItemDelegate
import lib.list.adapter.ListItem
import lib.product.app.api.Session
import lib.product.app.api.request.store.CoinProductsSource
import lib.product.app.cell.banner.PremiumBannerDelegate
import lib.product.app.cell.banner.PremiumBannerItem
import lib.product.app.cell.coins.CoinProductDelegate
import lib.product.app.cell.coins.CoinProductItem
import lib.product.app.cell.coins.CoinProductModel
import lib.product.base.source.DataSource
import app.billing.state.PurchaseStatusChanged
import app.billing.state.PurchaseStatus
import app.flow.toObservable
import lib.product.common.onThemeColors
import app.flow.getStringRes
import lib.product.data.ConfigList
import app.billing.BillingManager
import lib.product.data.model.CoinProduct
import lib.product.data.model.user.PriceConfig

import org.jetbrains.anko.startActivity

class CoinsActivity : BaseRequestListActivity<CoinProduct>() {

  private val layoutRes: Int

  init {
    layoutRes = R.layout.coins_activity
  }

  override val layoutId: Int get() {
    return layoutRes
  }

  /**
   * Only the banner gets its own delegate; every other item is drawn as a coin product.
   */
  override fun createItemDelegate(viewModel: ListItem<*>): ItemDelegate {
    return when (viewModel) {
      is PremiumBannerItem -> PremiumBannerDelegate()
      else -> CoinProductDelegate()
    }
  }

  override fun createDataSource(): DataSource<CoinProduct> {
    return CoinProductsSource()
  }

  @SuppressLint("SetTextI18n")
  override fun initData(bundle: Bundle?) {
    super.initData(bundle)
    BillingManager.bind(this)
    onThemeColors {
      coinsTitle.setTextColor(textPrimary)
      coins.setTextColor(accent)
      // With no profile loaded the balance shows 0.
      coins.text = (Session.profile?.coins ?: 0).toString()
    }
  }

  override fun createPageRequest(fresh: Boolean): Observable<ListItem<out Model>> {
    // Largest coins value across the price configs, or null when the config is missing or has no
    // entries, since max() of an empty list is null.
    val prices: Int? = ConfigList("prices", "prices", PriceConfig::class.java)
        .load()
        ?.map { it.coins }
        ?.max()

    // The banner text shows at least 50 coins: a config maximum of 30 shows 50, 120 shows 120, and
    // null shows 50.
    val premiumItem = PremiumBannerItem(
        getStringRes(R.string.premium), getString(R.string.get_monthly_coins, Math.max(prices ?: 50, 50)), 1
    )
    return Observable.just<ListItem<out Model>>(premiumItem)
  }

  override fun loadPage(page: Int, model: CoinProduct): Observable<Any> {
    return Observable.just<Any>(CoinProductItem(model as CoinProduct))
  }

  override fun onAdapterReady(adapter: ItemAdapter) {
    // Both click subscriptions map the clicked position to the item in the presenter's current
    // state and keep only their own type, the first by the item's model and the second by the item
    // itself.
    adapter.itemClicks()
        .map { presenter().state().value().items[it].model() }
        .ofType(CoinProductModel::class.java)
        .subscribe { BillingManager.purchase(this, 1, it.id, false) }
        .also { disposables().add(it) }

    adapter.itemClicks()
        .map { presenter().state().value().items[it] }
        .ofType(PremiumBannerItem::class.java)
        .subscribe { startActivity<PremiumActivity>() }
        .also { disposables().add(it) }

    // observeOn comes before the toast and the text update because both touch the UI; the server
    // request and code check run before it.
    toObservable(PurchaseStatusChanged::class.java)
        .map(PurchaseStatusMapper)
        .ofType(PurchaseStatus.Completed::class.java)
        .flatMap(PurchaseRequestMapper)
        .filter(SuccessfulPurchaseFilter)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(PurchaseSuccessConsumer)
        .subscribe { coins.text = "${it.coins}" }
        .also { disposables().add(it) }
  }

  override fun onDestroy() {
    super.onDestroy()
  }
}

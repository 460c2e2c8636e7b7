/*
 * Shows a restore dialog listing the user's existing purchases by plan length; picking one
 * verifies that purchase through PremiumActivity.verifyPurchase.
 */
package app.premium

import app.flow.getStringRes
import com.android.billingclient.api.Purchase
import com.milerix.app.R
import com.milerix.app.ui.person.other.PremiumActivity
import com.afollestad.materialdialogs.list.listItems

class RestoreDialogBuilder(val activity: PremiumActivity, val purchases: List<Purchase>) : (String) -> Unit {

    override fun invoke(value: String) {

        val skuList = activity.paymentStore.prices.fetchAll()
        // Keeps price entries whose id matches a purchase sku, in purchase order; purchases with
        // no known price entry are dropped.
        val obs = purchases.mapNotNull { p -> skuList.find { p.sku == it.id } }

        val monthNames = mapOf(
                1 to getStringRes(R.string.one_month),
                6 to getStringRes(R.string.half_year),
                12 to getStringRes(R.string.one_year))

        val dialog = com.afollestad.materialdialogs.MaterialDialog(activity)
        dialog.title(R.string.restore_subs)
        // Only 1, 6 and 12 month plans get a label; any other month value is left out of the list.
        val items = obs.mapNotNull { f -> monthNames[f.month] }

        dialog.listItems(null, items) { _, position, _ ->
            val purchase = purchases.first { p ->
                p.sku == obs[position].id
            }
            PremiumActivity.verifyPurchase(activity, purchase)
        }
        dialog.show()
    }
}

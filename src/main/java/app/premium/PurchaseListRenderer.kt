/*
 * Rebuilds the purchase list on the premium screen: clears purchaseLayout, then inflates one
 * full-width 56 dp row per item showing month, price and discount. A click on a row starts the
 * billing flow for that item's id and subscription flag, wrapped in owner.checkUser.
 */
package app.premium

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.billing.BillingManager
import app.flow.dpToPx
import app.flow.subscribeThemeDefault
import app.post.images.checkUser
import com.milerix.app.R
import com.milerix.app.ui.person.other.PremiumActivity

public class PurchaseListRenderer(val owner: PremiumActivity) : (List<PremiumItem>) -> Unit {
    override fun invoke(items: List<PremiumItem>) {
        owner.findViewById<LinearLayout>(R.id.purchaseLayout).removeAllViews()
        items.forEachIndexed { ind, model ->
            val item = LayoutInflater.from(owner).inflate(R.layout.include_item_purchase, null)
            subscribeThemeDefault { val theme = this;
                item.findViewById<TextView>(R.id.month).setTextColor(theme.primaryTextColor)
                item.findViewById<TextView>(R.id.save).setTextColor(theme.primaryTextColor)
                item.findViewById<TextView>(R.id.price).setTextColor(theme.primaryTextColor)
                // Even indexes (0, 2, 4…) get the divider color, striping alternate rows.
                if (ind % 2 == 0) item.setBackgroundColor(theme.dividerColor)
            }
            item.findViewById<TextView>(R.id.month).text = model.month
            item.findViewById<TextView>(R.id.price).text = model.price
            // A save of 20 shows "Save 20%"; zero or negative leaves the field blank.
            if (model.save > 0) {
                item.findViewById<TextView>(R.id.save).text = "Save ${model.save}%"
            } else item.findViewById<TextView>(R.id.save).text = ""
            item.setOnClickListener {
                owner.checkUser {
                    BillingManager.launchPurchaseFlow(owner, 0, model.itemId, model.subscription)
                }
            }
            owner.findViewById<LinearLayout>(R.id.purchaseLayout).addView(item)
            // Rows are inflated without a parent, so layoutParams is only non-null once addView
            // has supplied defaults; this step must follow addView.
            val params = item.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = dpToPx(56)
            }
            item.layoutParams = params
        }
    }

}

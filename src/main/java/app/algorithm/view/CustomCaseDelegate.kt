/*
 * Binds custom algorithm cases in a list. At holder creation, the algorithm text follows the
 * theme's primary text color. On each bind, the base class binds the case image, and then an
 * AlgorithmCaseBinder for the item view is attached, with its subscriptions registered on the
 * holder's disposables.
 */
package app.algorithm.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.box.casestats.BaseCaseDelegate
import app.flow.subscribeThemeDefault
import app.store.list.ItemViewHolder
import app.store.list.ItemViewModel
import app.work.rx.initAndDispose
import com.milerix.app.R

class CustomCaseDelegate : BaseCaseDelegate<CustomCaseViewModel, AlgorithmCaseItem>() {
    override fun getItemCount() = R.layout.item_custom_case

    override fun createViewHolder(v: View, p: ViewGroup): ItemViewHolder {
        subscribeThemeDefault {
            v.findViewById<TextView>(R.id.algorithm).setTextColor(primaryTextColor)
        }
        return super.createViewHolder(v, p)
    }

    override fun bindViewHolder(v: ItemViewHolder, m: CustomCaseViewModel, p: Int) {
        m as CustomCaseViewModel

        // The image is bound before the data subscriptions are set up.
        bindImage(v, m)

        val view = v.itemView
        // Subscriptions are registered on v.disposables, so they share the holder's lifetime.
        m.initAndDispose(v.disposables, AlgorithmCaseBinder(view))
    }
}

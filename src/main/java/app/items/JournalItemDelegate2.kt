/*
 * Adapter delegate for the day-journal row. When a holder is created, it sets the journal text to
 * the theme's secondary text color. On bind, it attaches a ProgressItemBinder and sends
 * ResetEvent2 while the minutes are still unloaded.
 */
package app.items

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.event.ResetEvent2
import app.flow.subscribeThemeDefault
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import app.work.rx.initAndDispose
import com.milerix.app.R

class JournalItemDelegate2 : ItemBinder<ItemViewModel> {
    /**
     * Returns the layout resource id item_day_journal rather than a count.
     */
    override fun getItemCount(): Int = R.layout.item_day_journal

    override fun createViewHolder(v: View, parent: ViewGroup): ItemViewHolder {
        // Runs once per created holder, not on every bind.
        subscribeThemeDefault {
            v.findViewById<TextView>(R.id.journal).apply {
                setTextColor(secondaryTextColor)
            }
        }
        return super.createViewHolder(v, parent)
    }

    override fun bindViewHolder(holder: ItemViewHolder, item: ItemViewModel, position: Int) {
        // Throws ClassCastException if any other view model type is bound here.
        val vm = item as JournalItemViewModel
        val view = holder.itemView

        vm.initAndDispose(holder.disposables, ProgressItemBinder(view, vm, holder))
        val model = vm.currentModel() as ItemDayJournalModel
        // a negative value means the journal time has not been loaded yet
        if (model.current < 0) vm.actions.onNext(ResetEvent2)
    }
}

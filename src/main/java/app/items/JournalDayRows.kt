package app.items

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.flow.getStringRes
import app.flow.setImageAccentColor
import app.flow.subscribeThemeDefault
import app.flow.usDate
import app.glide.parseDate
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.ItemViewModel
import app.store2.ViewModelState
import com.milerix.app.R
import com.milerix.app.box.Journal

/** The journal summary row: today's training minutes against the daily goal. */
typealias ItemSummaryViewModel = app.calendar.items.TodayViewModel

/** Shows the journal summary row. */
typealias SummaryViewDelegate = app.calendar.items.TodayItemDelegate

/**
 * One day of the journal list: its ymd date and the whole minutes trained that day.
 */
class ItemDayModel(val date: Int, val minutes: Int) : ViewModelState {
    override fun toString(): String = "ItemDayModel(date=$date, minutes=$minutes)"
}

/**
 * The row of one journal day.
 */
class JournalDayViewModel(journal: Journal) : ItemViewModel<ItemDayModel>() {
    // Stored time is in milliseconds, shown in minutes
    override val state: ItemDayModel = ItemDayModel(journal.date, (journal.time / 1000 / 60).toInt())

    fun model(): ItemDayModel = currentModel()
}

/**
 * Shows a journal day: the date, and the minutes trained that day.
 */
class DayDataItemDelegate : ItemBinder<ItemViewModel<*>> {
    override fun getItemCount(): Int = R.layout.item_content_text

    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {
        subscribeThemeDefault {
            view.findViewById<TextView>(R.id.content).setTextColor(primaryTextColor)
            view.findViewById<TextView>(R.id.value).setTextColor(secondaryTextColor)
            view.findViewById<ImageView>(R.id.icon).setImageAccentColor(secondaryTextColor)
        }
        return super.createViewHolder(view, parent)
    }

    override fun bindViewHolder(holder: ItemViewHolder, model: ItemViewModel<*>, position: Int) {
        val day = (model as JournalDayViewModel).model()
        val view = holder.itemView
        view.findViewById<TextView>(R.id.content).text = day.date.parseDate().usDate()
        view.findViewById<TextView>(R.id.value).text = "${day.minutes} " + getStringRes(R.string.minutes)
    }
}

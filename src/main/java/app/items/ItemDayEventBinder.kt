package app.items

import android.view.View
import app.store.list.ItemViewHolder

/**
 * The holder of a day's statistics row: its created date, seconds and solves texts, which
 * unnamed.StatsTextUpdater fills in from the row's itemView.
 */
class ItemDayEventBinder(view: View) : ItemViewHolder(view)

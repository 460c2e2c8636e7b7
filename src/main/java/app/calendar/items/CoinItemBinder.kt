package app.calendar.items

import android.view.View

/**
 * Holds the row view whose title and save texts CoinsTextSetter fills.
 */
class CoinItemBinder(@JvmField val view: View)

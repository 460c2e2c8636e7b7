/*
 * Passes a refreshing value only when it differs from the layout's current isRefreshing; for
 * example, false while idle is dropped.
 */
package app.feed.list

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.functions.Predicate

class RefreshingFilter(private val layout: SwipeRefreshLayout) : Predicate<Boolean> {
    override fun test(refreshing: Boolean): Boolean {
        return refreshing != layout.isRefreshing
    }
}

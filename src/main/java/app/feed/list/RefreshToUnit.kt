/*
 * Turns each swipe signal into the Refresh object, ignoring the Unit value.
 */
package app.feed.list

import app.store.list.Refresh
import io.reactivex.functions.Function

object RefreshToUnit : Function<Unit, Refresh> {
    override fun apply(unit: Unit): Refresh {
        return Refresh;
    }
}

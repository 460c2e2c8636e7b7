/*
 * Maps bottom-menu ids to tab numbers: timer gives 1, competition 2, feed 3 and algorithm 4. Any
 * other id gives 5, and MainTabSwitchHandler uses the same numbering.
 */
package app.ui.main

import com.milerix.app.R
import io.reactivex.functions.Function

object TabIndexMapper: Function<Int, Int> {
    override fun apply(it: Int): Int {
        return if (it == R.id.timer) {
            1
        } else if (it == R.id.competition) {
            2
        } else if (it == R.id.feed) {
            3
        } else if (it == R.id.algorithm) {
            4
        } else {
            5
        }
    }
}

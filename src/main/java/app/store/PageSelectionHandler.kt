/*
 * Applies an Int? stream value to the host in one of two ways, chosen by type. Type 0 treats host
 * as a View and toggles swiping on its viewPager. Type 1 treats host as a TimerMainFragment and
 * forwards the value to updateLayoutVisibility. Any other type throws NullPointerException when a
 * value arrives.
 */
package app.store

import android.view.View
import com.milerix.app.R
import com.milerix.app.widget.ScrollViewPager
import app.migration.SessionManager
import io.reactivex.functions.Consumer

class PageSelectionHandler(private val type:Int,private val host:Any) : Consumer<Int?> {
    fun handle(integer: Int?) {
        when(type){
            0->{
                // Values 1 to 4 lock swiping, while 0 and 5 restore the pagerScrollable setting.
                // Any other value, including null, leaves swiping unchanged.
                if (integer == 1 || integer == 2 || integer == 3 || integer == 4) {
                    (host as View).findViewById<ScrollViewPager>(R.id.viewPager).setScroll(false)
                } else if (integer == 0 || integer == 5) {
                    (host as View).findViewById<ScrollViewPager>(R.id.viewPager).setScroll(SessionManager.timerSetting.pagerScrollable)
                }

            }
            1->{
                (host as TimerMainFragment).updateLayoutVisibility(integer)
            }
            else->throw NullPointerException()
        }

    }
    override fun accept(t: Int?) {
        handle(t)
    }
}

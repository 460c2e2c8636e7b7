/*
 * Rx consumer that finishes the given premium activity whenever any value arrives.
 */
package app.premium

import com.milerix.app.ui.person.other.PremiumActivity

class ActivityFinisher(val activity: PremiumActivity) : io.reactivex.functions.Consumer<Any> {
    override fun accept(t: Any?) {
        activity.finish()
    }
}

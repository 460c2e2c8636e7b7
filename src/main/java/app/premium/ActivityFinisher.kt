package app.premium

import com.milerix.app.ui.person.other.PremiumActivity

class ActivityFinisher(val activity: PremiumActivity) : l4.d.x.e<Any> {
    /**
     * Ignores the emitted value; any emission finishes the activity.
     */
    override fun a(t: Any?) {
        activity.finish()
    }
}

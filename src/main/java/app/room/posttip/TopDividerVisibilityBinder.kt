/*
 * Shows the top line for true and sets it GONE for false, so a hidden divider takes up no layout
 * space.
 */
package app.room.posttip

import android.view.View
import com.milerix.app.R

class TopDividerVisibilityBinder(val binder : PostTipStateBinder) : (Boolean) -> Unit {

    override fun invoke(hasVisibility : Boolean) {
        with(binder.view.findViewById<View>(R.id.topLine)) {
            visibility = if(hasVisibility) View.VISIBLE else View.GONE
        }
    }
}

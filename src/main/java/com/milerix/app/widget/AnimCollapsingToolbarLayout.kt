/*
 * Reports to an optional callback when the toolbar's scrims switch between shown and hidden,
 * calling it only on real changes.
 */
package com.milerix.app.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.CollapsingToolbarLayout

class AnimCollapsingToolbarLayout(context: Context, attr: AttributeSet) :
    CollapsingToolbarLayout(context, attr) {

    var action: ((Boolean) -> Unit)? = null
    /**
     * Starts false, so an early setScrimsShown(false) does not invoke action.
     */
    private var scrimsShown = false

    /**
     * The superclass is called first so its own scrim animation still runs. The callback then
     * fires once per transition, not on repeated calls with the same value.
     */
    override fun setScrimsShown(shown: Boolean) {
        super.setScrimsShown(shown)
        if (scrimsShown != shown) {
            scrimsShown = shown
            action?.invoke(shown)
        }
    }
}

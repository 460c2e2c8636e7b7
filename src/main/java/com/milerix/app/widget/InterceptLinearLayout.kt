/*
 * Gives a LinearLayout a switch that can make it take all touch events away from its children.
 */
package com.milerix.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

class InterceptLinearLayout(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {

    var intercept = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // While intercept is true every gesture is intercepted. When false, normal LinearLayout
        // interception applies.
        return intercept || super.onInterceptTouchEvent(ev)
    }
}

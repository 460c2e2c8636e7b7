/*
 * Adds to a ViewPager a switch that turns paging off, plus a gesture detector fed with the same
 * touch events. It also keeps a per-gesture list of pointer counts and a currentEvent value that
 * fires a callback. Each ACTION_DOWN starts a gesture by resetting the list and the value.
 * IllegalArgumentException from the pager's touch handling is logged and treated as unhandled.
 */
package com.milerix.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.view.GestureDetectorCompat
import androidx.viewpager.widget.ViewPager
import app.ui.widget.PagerFlingListener

class ScrollViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    private var scrollEnabled = true

    private var gestureDetector: GestureDetectorCompat? = GestureDetectorCompat(context, PagerFlingListener(this))

    var action: ((Int) -> Unit)? = null

    /**
     * Holds one pointerCount per touch event handled while scrolling is enabled, and is cleared at
     * each new gesture.
     */
    var pointers = mutableListOf<Int>()
    var currentEvent = -1
        set(value) {
            // The callback fires only when the value changes to 3 or 7. Because the field is set
            // first, action receives the new value.
            if (field != value) {
                field = value
                if (value == 3 || value == 7) {
                    action?.invoke(currentEvent)
                }
            }
        }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            pointers.clear()
            currentEvent = 0
        }
        try {
            // With scrolling disabled the pager never intercepts, so children keep the touch
            // stream.
            return scrollEnabled && super.onInterceptTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        return false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        try {
            if (scrollEnabled) {
                // A null event is recorded as one pointer.
                pointers.add(event?.pointerCount ?: 1)
                gestureDetector?.onTouchEvent(event)
                return super.onTouchEvent(event)
            }
            // Touches are still consumed while scrolling is disabled
            return true
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        return false
    }

    fun setScroll(enabled: Boolean) {
        scrollEnabled = enabled
    }
}

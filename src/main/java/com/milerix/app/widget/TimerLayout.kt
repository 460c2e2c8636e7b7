/*
 * A frame layout whose touch handling can be switched off through enable, and which reports down,
 * up and cancel to the action callback. Each touch that reaches onTouchEvent first goes to a
 * gesture detector with a TimerFlingListener bound to this view, then updates currentEvent. The
 * currentEvent setter calls action only when the value changes. Any other action appends the
 * pointer count to pointers, which each new down clears.
 */
package com.milerix.app.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.view.GestureDetectorCompat
import app.ui.widget.TimerFlingListener

class TimerLayout(context: Context, attr: AttributeSet): FrameLayout(context, attr) {
    private val gestureDetector: GestureDetectorCompat? = GestureDetectorCompat(context, TimerFlingListener(this))

    var action: ((Int) -> Unit)? = null
    var enable = true
    var events = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)
    var currentEvent = -1
        set(value) {
            // Repeated values are dropped, so two ACTION_UP events in a row notify action once. A
            // cancel reports -1.
            if (field != value){
                field = value
                action?.invoke(value)
            }
        }

    var pointers = mutableListOf<Int>()

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // With enable false, nothing is dispatched and false is returned, so neither the children
        // nor this view see the gesture.
        return enable && super.dispatchTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return enable && super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector?.onTouchEvent(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pointers.clear()
                currentEvent = MotionEvent.ACTION_DOWN
            }

            MotionEvent.ACTION_UP -> {
                currentEvent = MotionEvent.ACTION_UP
            }

            MotionEvent.ACTION_CANCEL -> {
                currentEvent = -1
            }

            else -> {
                pointers.add(event.pointerCount)
            }
        }

        // Returning enable rather than a fixed true keeps the rest of the gesture coming to this
        // view while it is enabled.
        return enable
    }
}

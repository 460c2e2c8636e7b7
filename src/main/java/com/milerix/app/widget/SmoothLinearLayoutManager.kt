package com.milerix.app.widget

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Arranges items horizontally, not reversed. smoothScrollToPosition chooses a scroller by target.
 * Int.MAX_VALUE gets the stock LinearSmoothScroller speed. Any other position uses
 * SlowSmoothScroller.
 */
class SmoothLinearLayoutManager protected constructor(context: Context) : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        when (position) {
            Int.MAX_VALUE -> LinearSmoothScroller(recyclerView.context).apply {
                targetPosition = position
            }.also {
                startSmoothScroll(it)
            }
            else -> SlowSmoothScroller(recyclerView.context).apply {
                targetPosition = position
            }.also {
                startSmoothScroll(it)
            }
        }
    }

    class SlowSmoothScroller(context: Context) : LinearSmoothScroller(context) {

        /**
         * LinearSmoothScroller reads this as milliseconds per pixel, so a 1000-pixel scroll takes
         * about 600 ms, whatever the screen density.
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float = SPEED
    }

    companion object {

        private const val SPEED = 0.6f
    }
}

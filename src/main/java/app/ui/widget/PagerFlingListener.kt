package app.ui.widget

import android.view.GestureDetector
import android.view.MotionEvent
import com.milerix.app.widget.ScrollViewPager
import kotlin.math.abs

class PagerFlingListener(private val pager: ScrollViewPager): GestureDetector.SimpleOnGestureListener() {
    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        // 2/3: horizontal fling, 4/5: vertical fling; shifted by 4 when three or more pointers are at 2 or above
        var move = if (abs(velocityX) > abs(velocityY)) if (velocityX < 0) 2 else 3
        else if (velocityY > 0) 5 else 4

        if (pager.pointers.filter { it >= 2 }.size >= 3) move += 4
        pager.currentEvent = move

        return super.onFling(e1, e2, velocityX, velocityY)
    }
}

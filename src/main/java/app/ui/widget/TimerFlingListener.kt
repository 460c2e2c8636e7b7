package app.ui.widget

import android.view.GestureDetector
import android.view.MotionEvent
import com.milerix.app.widget.TimerLayout
import kotlin.math.abs

class TimerFlingListener(private val timerLayout: TimerLayout): GestureDetector.SimpleOnGestureListener() {
    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        // 2/3: horizontal fling, 4/5: vertical fling; shifted by 4 when three or more pointers are at 2 or above
        var move = if (abs(velocityX) > abs(velocityY)) if (velocityX < 0) 2 else 3
        else if (velocityY > 0) 5 else 4

        if (timerLayout.pointers.filter { it >= 2 }.size >= 3) move += 4
        timerLayout.currentEvent = move

        return true
    }
}

/*
 * A shared touch listener for TextViews that passes taps on a ClickableSpan to that span and turns
 * a press held past the long-press timeout into a long click. ACTION_DOWN over a span schedules a
 * LongPressChecker. ACTION_UP over a span cancels that checker and clicks the span, and
 * ACTION_CANCEL only cancels. One checker is held in the object and reused while the same view is
 * touched.
 */
package app.storage

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import java.lang.ref.WeakReference

@SuppressLint("ClickableViewAccessibility")
object TouchEffect : View.OnTouchListener {
    var pendingCheck: LongPressChecker? = null
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Bound to the view being touched, and recreated when a different view is touched.
        if (pendingCheck?.view?.get() !== v) pendingCheck = LongPressChecker(WeakReference(v))
        val targetView = v as TextView
        targetView.movementMethod = null // disnable TextView的touch处理
        val text = targetView.text
        val spannableText = Spannable.Factory.getInstance().newSpannable(text)
        val columnIndex = event.x.toInt()
        val rowIndex = event.y.toInt()
        when (event.action) {
            MotionEvent.ACTION_CANCEL -> {
                v.removeCallbacks(pendingCheck)
            }
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> {
                // Converts the touch point to layout coordinates by removing padding and adding
                // scroll; for example, x 120 with 16 left padding and no scroll becomes 104.
                var x = columnIndex
                var y = rowIndex
                x -= targetView.totalPaddingLeft
                y -= targetView.totalPaddingTop
                x += targetView.scrollX
                y += targetView.scrollY
                val layout = targetView.layout
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())
                val links = spannableText.getSpans(off, off, ClickableSpan::class.java)
                if (links.isNotEmpty()) {
                    if (event.action == MotionEvent.ACTION_DOWN) v.postDelayed(
                        pendingCheck,
                        ViewConfiguration.getLongPressTimeout().toLong()
                    )
                    else {
                        v.removeCallbacks(pendingCheck)
                        // When several spans cover the offset, only the first one returned is
                        // clicked.
                        links[0].onClick(targetView)
                    }
                    // Returning true only over a span leaves every other touch to the view's own
                    // handling.
                    return true
                }
            }
        }
        return false
    }

    class LongPressChecker(val view: WeakReference<View>) : Runnable {
        override fun run() {
            var target = view.get() ?: return
            // Climbs the parent chain until some view consumes the long click, stopping at the
            // first parent that is not a View.
            while (!target.performLongClick()) {
                target = target.parent as? View ?: return
            }
        }
    }
}

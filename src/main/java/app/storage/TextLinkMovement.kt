/*
 * Handles link taps in a TextView the way the stock LinkMovementMethod does. First, though, it
 * maps each down or up touch to a character offset and swallows touches that land past the end of
 * the text.
 */
package app.storage

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

object TextLinkMovement : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.getAction()
        // Other actions, such as move or cancel, go straight to the base class.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(widget, buffer, event)
        }
        val x = event.getX().toInt()
        val y = event.getY().toInt()
        // Converts the touch from view coordinates into layout coordinates by removing the padding
        // and adding the scroll offset.
        val adjustedX = x - widget.getTotalPaddingLeft()
        val adjustedY = y - widget.getTotalPaddingTop()
        val xFinal = adjustedX + widget.getScrollX()
        val yFinal = adjustedY + widget.getScrollY()
        val layout = widget.getLayout()
        val line = layout.getLineForVertical(yFinal)
        val off = layout.getOffsetForHorizontal(line, xFinal.toFloat())
        val length = widget.getText().length
        // Touches past the end of the text are consumed so they do not trigger a link.
        if (off >= length) {
            return true
        } else {
            return super.onTouchEvent(widget, buffer, event)
        }
    }
}

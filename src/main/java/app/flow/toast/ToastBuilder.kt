/*
 * Builds and shows an in-app message over the activity's content view. The chained setters and the
 * public title and enableAnimation fields collect the settings. build copies them into a Message,
 * with the title joined above the text, so later changes to the builder do not reach a built
 * Message. show adds a TextView to the content view and posts its removal after the duration. A
 * tap on a touchable message removes it early and cancels that pending removal.
 */
package app.flow.toast

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Where a ToastBuilder message sits over the activity's content.
 */
enum class ToastPosition(val gravity: Int) {
    TOP(Gravity.TOP or Gravity.CENTER_HORIZONTAL),
    CENTER(Gravity.CENTER),
    BOTTOM(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
}

/**
 * A short message laid over the activity's content view: a rounded box in the given colors, an
 * optional bold title line above the text, removed after the duration. With touchable false
 * touches pass through it; with touchable true a tap removes it at once. The offset keeps it
 * clear of a toolbar at the top (or the bottom navigation at the bottom).
 */
class ToastBuilder(private val activity: Activity) {
    /**
     * Defaults: bottom of the screen, two seconds, tappable, offset clear of bars, and a dark grey
     * box with white text.
     */
    private var position = ToastPosition.BOTTOM
    private var duration = 2000L
    private var touchable = true
    private var offset = true
    private var backgroundColor = Color.DKGRAY
    private var textColor = Color.WHITE
    private var text: CharSequence = ""
    var title: String? = null
    var enableAnimation = false

    fun setPosition(position: ToastPosition) = apply { this.position = position }
    fun setDuration(duration: Long) = apply { this.duration = duration }
    fun setTouchable(touchable: Boolean) = apply { this.touchable = touchable }
    fun setOffset(offset: Boolean) = apply { this.offset = offset }
    fun setBackgroundColor(color: Int) = apply { backgroundColor = color }
    fun setTextColor(color: Int) = apply { textColor = color }
    fun setText(text: CharSequence) = apply { this.text = text }
    fun setMessage(message: CharSequence) = setText(message)

    /**
     * The bold span covers only the title, and its exclusive bounds keep it from spreading to the
     * newline and text appended after. For example, title Saved and text Done give Saved, a line
     * break, then Done, with only Saved in bold.
     */
    fun build(): Message {
        val content = SpannableStringBuilder()
        title?.let {
            content.append(it, StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            content.append("\n")
        }
        content.append(text)
        return Message(activity, content, position, duration, touchable, offset, backgroundColor, textColor, enableAnimation)
    }

    class Message(
        private val activity: Activity,
        private val content: CharSequence,
        private val position: ToastPosition,
        private val duration: Long,
        private val touchable: Boolean,
        private val offset: Boolean,
        private val backgroundColor: Int,
        private val textColor: Int,
        private val animate: Boolean
    ) {
        /**
         * Converts density-independent units to pixels, truncated; at density 2.0, dp(16) is 32.
         */
        private fun dp(value: Int) = (value * activity.resources.displayMetrics.density).toInt()

        fun show() {
            if (activity.isFinishing) return
            val parent = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
            val view = TextView(activity).apply {
                text = content
                setTextColor(textColor)
                gravity = Gravity.CENTER
                setPadding(dp(16), dp(10), dp(16), dp(10))
                background = GradientDrawable().apply {
                    cornerRadius = dp(8).toFloat()
                    setColor(backgroundColor)
                }
                // A non-touchable view is neither clickable nor given a listener, so it does not
                // take the tap.
                isClickable = touchable
                isFocusable = false
            }
            // Both vertical margins get the same value: 16dp, or 72dp when offset is on for TOP or
            // BOTTOM. The gravity decides which of the two spaces the message from the screen
            // edge.
            val margin = dp(16) + if (offset && position != ToastPosition.CENTER) dp(56) else 0
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                position.gravity
            ).apply {
                setMargins(dp(16), margin, dp(16), margin)
            }
            val remove = Runnable {
                if (animate) {
                    view.animate().alpha(0f).setDuration(200).withEndAction { parent.removeView(view) }.start()
                } else parent.removeView(view)
            }
            // Cancels the posted removal so it does not run later on a view already removed, then
            // removes the message at once without fading.
            if (touchable) view.setOnClickListener {
                view.removeCallbacks(remove)
                parent.removeView(view)
            }
            parent.addView(view, params)
            // Set after adding, so the message starts invisible and fades in over 200 ms.
            if (animate) {
                view.alpha = 0f
                view.animate().alpha(1f).setDuration(200).start()
            }
            view.postDelayed(remove, duration)
        }
    }
}

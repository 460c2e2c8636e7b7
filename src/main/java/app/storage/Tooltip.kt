package app.storage

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.flow.dpToPx

/**
 * A bubble of text shown next to anchor. Its view is built in the builder's activity (or the
 * anchor's context without one); ShowTooltipTask puts it on a window's decor view.
 */
class Tooltip(val builder: Builder, val anchor: View) {

    class Builder(val activity: Activity?)

    enum class Position { LEFT, TOP, RIGHT, BOTTOM }

    val tooltipView = TooltipView(builder.activity ?: anchor.context)

    /**
     * The bubble: a rounded rectangle in color with a shadow, holding the text.
     */
    class TooltipView(context: Context) : FrameLayout(context) {
        private val textView = TextView(context)
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val shadowRadius = dpToPx(4).toFloat()
        private var corner = 0f
        var autoHide = false
            private set
        var duration = 0L
            private set
        var position = Position.TOP
            private set

        init {
            setWillNotDraw(false)
            // The shadow layer is drawn only in software.
            setLayerType(View.LAYER_TYPE_SOFTWARE, paint)
            val padding = dpToPx(8) + shadowRadius.toInt()
            setPadding(padding, padding, padding, padding)
            addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }

        fun setAutoHide(autoHide: Boolean) {
            this.autoHide = autoHide
        }

        fun setDuration(duration: Long) {
            this.duration = duration
        }

        fun setCorner(corner: Int) {
            this.corner = corner.toFloat()
            invalidate()
        }

        fun setColor(color: Int) {
            paint.color = color
            invalidate()
        }

        fun setShadowColor(color: Int) {
            paint.setShadowLayer(shadowRadius, 0f, 0f, color)
            invalidate()
        }

        fun setPosition(position: Position) {
            this.position = position
        }

        fun setText(text: CharSequence) {
            textView.text = text
        }

        override fun onDraw(canvas: Canvas) {
            val rect = RectF(shadowRadius, shadowRadius, width - shadowRadius, height - shadowRadius)
            canvas.drawRoundRect(rect, corner, corner, paint)
            super.onDraw(canvas)
        }
    }
}

/**
 * Adds the tooltip's view to decorView beside its anchor (on the side its position names) and,
 * with auto hide, removes it again after its duration.
 */
class ShowTooltipTask(val tooltip: Tooltip, val decorView: ViewGroup) : Runnable {
    override fun run() {
        val view = tooltip.tooltipView
        decorView.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Placed once measured, since the place depends on the bubble's own size.
        view.post {
            val anchor = tooltip.anchor
            val anchorAt = IntArray(2)
            val decorAt = IntArray(2)
            anchor.getLocationInWindow(anchorAt)
            decorView.getLocationInWindow(decorAt)
            val left = (anchorAt[0] - decorAt[0]).toFloat()
            val top = (anchorAt[1] - decorAt[1]).toFloat()
            when (view.position) {
                Tooltip.Position.TOP, Tooltip.Position.BOTTOM -> {
                    view.x = left + (anchor.width - view.width) / 2f
                    view.y = if (view.position == Tooltip.Position.TOP) top - view.height else top + anchor.height
                }
                Tooltip.Position.LEFT, Tooltip.Position.RIGHT -> {
                    view.x = if (view.position == Tooltip.Position.LEFT) left - view.width else left + anchor.width
                    view.y = top + (anchor.height - view.height) / 2f
                }
            }
        }
        if (view.autoHide) {
            view.postDelayed({ decorView.removeView(view) }, view.duration)
        }
    }
}

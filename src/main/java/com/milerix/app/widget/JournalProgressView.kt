/*
 * Draws a circular progress ring in the view's top-left square. A full background circle is drawn
 * first, then an arc in the theme's progress colour, both at the same radius and stroke.
 */
package com.milerix.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.theme.ThemeManager
import kotlin.math.min

class JournalProgressView(context: Context, attr: AttributeSet) : View(context, attr) {

    /**
     * Read as a percentage and not clamped here; each assignment triggers a redraw.
     */
    var progress = 0
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val measuredWidth = width
        val measuredHeight = height
        val minFrameSize = min(measuredWidth, measuredHeight)
        // Example: a 200x100 view gives minFrameSize 100 and center 50, so stroke 10, circle
        // radius 40 at (50, 50).
        val center = minFrameSize shr 1


        paint.apply {
            strokeWidth = center * 0.2f
            color = ThemeManager.instance.getTheme().backgroundColor
        }

        canvas.drawCircle(
            center.toFloat(),
            center.toFloat(),
            center.toFloat() * 0.8f,
            paint
        )

        paint.color = ThemeManager.instance.getTheme().progressColor

        // The bounds 10%–90% of the square make the arc's radius 0.4 × minFrameSize, matching the
        // circle. Starting at -90° puts zero at the top; progress 25 sweeps 90° clockwise.
        canvas.drawArc(
            minFrameSize * 0.10f,
            minFrameSize * 0.10f,
            minFrameSize * 0.90f,
            minFrameSize * 0.90f,
            -90f,
            progress.toFloat() / 100 * 360,
            false,
            paint
        )
    }

}

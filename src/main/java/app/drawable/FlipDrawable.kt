package app.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable

// Draws the wrapped drawable mirrored: upside down for VERTICAL, left to right otherwise.
class FlipDrawable(var drawable: Drawable, var orientation: Int) : Drawable() {
    override fun draw(canvas: Canvas) {
        // The scale below stays in effect only until restoreToCount, so nothing drawn after this
        // drawable is mirrored.
        val saveState = canvas.save()
        when (orientation) {
            // Scaling by -1 about the bounds centre keeps the image in place; for bounds from 0 to 60,
            // y=0 maps to 60 around pivot 30.
            VERTICAL -> canvas.scale(
                1.0f, -1.0f,
                bounds.exactCenterX(), bounds.exactCenterY()
            )
            else -> canvas.scale(
                -1.0f, 1.0f,
                bounds.exactCenterX(), bounds.exactCenterY()
            )
        }
        // The wrapped drawable takes this drawable's bounds on every draw, so it always fills
        // them.
        drawable.bounds = Rect(bounds)
        drawable.draw(canvas)
        canvas.restoreToCount(saveState)
    }

    override fun getIntrinsicHeight(): Int {
        return drawable.intrinsicHeight
    }

    override fun getIntrinsicWidth(): Int {
        return drawable.intrinsicWidth
    }

    override fun getOpacity(): Int {
        return drawable.opacity
    }

    /**
     * Returning true tells the caller the look changed and needs a redraw.
     */
    override fun onLevelChange(level: Int): Boolean {
        drawable.level = level
        invalidateSelf()
        return true
    }

    override fun setAlpha(alpha: Int) {
        drawable.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable.colorFilter = colorFilter
    }

    companion object {
        const val VERTICAL = 1
    }
}

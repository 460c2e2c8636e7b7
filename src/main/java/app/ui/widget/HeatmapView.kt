/*
 * Draws a year of daily activity as rounded squares, one column per week and one row per weekday,
 * with month names along the top. Each day's level comes from levels through a year * 10000 +
 * month * 100 + day code and maps to a colour. The start date is fixed at construction so that the
 * final cell is today, and onMeasure fixes the size to 53 columns.
 */
package app.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.core.flow.color
import app.flow.dpToPx
import app.flow.getStringArray
import app.theme.ThemeManager
import app.post.images.application
import com.milerix.app.R
import com.milerix.base.base.BaseApplication
import java.util.Calendar
import java.util.Locale

class HeatmapView(context: Context): View(context) {
    // levels are keyed by year * 10000 + month * 100 + day
    var levels = mapOf<Int, Int>()
        get() = field
        set(value) {
            // The text colour is re-read from the theme on each assignment before the repaint is
            // posted.
            field = value
            textPaint.color = ThemeManager.instance.theme.textColor
            postInvalidate()
        }

    private val paint = Paint().apply {
        isAntiAlias = true
    }

    private val textPaint = TextPaint().apply {
        isAntiAlias = true
        color = ThemeManager.instance.theme.textColor
        textSize = 12f * BaseApplication.context.resources.displayMetrics.scaledDensity
        // Any failure loading the font leaves a null typeface, so the paint's default is used.
        typeface = try {
            ResourcesCompat.getFont(application, R.font.quicksand_medium)
        } catch (e: Exception) { null }
    }

    private var topPadding = dpToPx(4)

    /**
     * Calendar numbers days from 1 for Sunday to 7 for Saturday.
     */
    private var startWeekday = Calendar.getInstance(Locale.US).get(Calendar.DAY_OF_WEEK)
    // first day shown, chosen so that the last cell drawn is today
    var start = Calendar.getInstance().run {
        // Steps back startWeekday + 363 days, and draw covers 364 + startWeekday cells, so the
        // last cell is today. On a Wednesday (4) it starts 367 days back, a Sunday, so each column
        // runs Sunday to Saturday.
        timeInMillis = System.currentTimeMillis() - (startWeekday + 364 - 1).toLong() * 24 * 60 * 60 * 1000
        YearMonthDay(get(Calendar.YEAR), get(Calendar.MONTH) + 1, get(Calendar.DAY_OF_MONTH))
    }
    private var textHeight: Float = Rect().also {
        textPaint.getTextBounds("", 0, 1, it)
    }.height().toFloat()

    /**
     * Level 0 uses the theme's empty colour, levels 1 to 3 get deepening greens, and any other
     * value, negative ones included, gets the darkest.
     */
    fun colorFor(level: Int) = when (level) {
        0 -> ThemeManager.instance.theme.emptyColor
        1 -> R.color.md_green_300.color
        2 -> R.color.md_green_500.color
        3 -> R.color.md_green_700.color
        else -> R.color.md_green_900.color
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        // draw from top-left to bottom-right of screen
        var y: Float
        var x = CELL_SPACING

        var day = start
        for (column in 0..52 - 1) {
            // Each column restarts below the band kept for month names.
            y = CELL_SPACING + textHeight + topPadding
            for (row in 0..6) {
                val code = day.year * 10000 + day.month * 100 + day.day
                val count = levels[code] ?: 0
                paint.color = colorFor(count)
                canvas.drawRoundRect(x, y, x + CELL_SIZE, y + CELL_SIZE, CORNER_RADIUS, CORNER_RADIUS, paint)

                y += CELL_SIZE + CELL_SPACING
                // Each month is labelled once, on its 15th, one column pitch left of that cell
                // with its baseline at textHeight.
                if (day.day == 15) {
                    canvas.drawText(MONTH_NAMES[day.month - 1], x - CELL_SIZE - CELL_SPACING,
                            textHeight, textPaint)
                }
                day = day.nextDay()
            }
            x += CELL_SIZE + CELL_SPACING
        }

        y = CELL_SPACING + textHeight + topPadding
        // A 53rd column draws startWeekday more days, ending on today.
        for (row in 0..startWeekday - 1) {
            val code = day.year * 10000 + day.month * 100 + day.day
            val count = levels[code] ?: 0
            paint.color = colorFor(count)
            canvas.drawRoundRect(x, y, x + CELL_SIZE, y + CELL_SIZE, CORNER_RADIUS, CORNER_RADIUS, paint)

            y += CELL_SIZE + CELL_SPACING
            if (day.day == 15) {
                canvas.drawText(MONTH_NAMES[day.month - 1], x - CELL_SIZE - CELL_SPACING,
                        textHeight, textPaint)
            }
            day = day.nextDay()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores the parent's specs and demands exactly 53 columns and 7 rows plus the text band.
        super.onMeasure(MeasureSpec.makeMeasureSpec(((CELL_SIZE + CELL_SPACING) * 53 +
                CELL_SPACING).toInt(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(((CELL_SIZE +
                CELL_SPACING) * 7 + CELL_SPACING + textHeight + topPadding).toInt(), MeasureSpec.EXACTLY))
    }

    companion object {
        val CELL_SIZE = dpToPx(16).toFloat()
        val CELL_SPACING = dpToPx(2).toFloat()
        val CORNER_RADIUS = dpToPx(2).toFloat()

        val MONTH_NAMES = R.array.months.getStringArray()
    }
}

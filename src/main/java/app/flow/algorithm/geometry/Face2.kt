package app.flow.algorithm.geometry

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

/**
 * A coloured polygon on screen: its corners, the colour it is filled with (null draws no fill) and
 * whether touches on it count.
 */
class Face2(val points: List<Point2>, var colorId: Int?, val allowPress: Boolean) {

    constructor(face: Face, color: Int?, visibility: Boolean) : this(face.points(), color, visibility)

    /**
     * The closed outline through the corners.
     */
    val path: Path = Path().apply {
        points.firstOrNull()?.let { moveTo(it.x, it.y) }
        points.drop(1).forEach { lineTo(it.x, it.y) }
        close()
    }

    /**
     * Fills the outline with [colorId] using [paint]; nothing is drawn without a colour.
     */
    fun draw(canvas: Canvas, paint: Paint) {
        val color = colorId ?: return
        paint.color = color
        paint.style = Paint.Style.FILL
        canvas.drawPath(path, paint)
    }

    /**
     * Whether ([x], [y]) lies inside the polygon (even-odd rule). Always false when presses are
     * not allowed.
     */
    fun contains(x: Float, y: Float): Boolean {
        if (!allowPress || points.size < 3) return false
        var inside = false
        var j = points.size - 1
        for (i in points.indices) {
            val pi = points[i]
            val pj = points[j]
            if ((pi.y > y) != (pj.y > y) && x < (pj.x - pi.x) * (y - pi.y) / (pj.y - pi.y) + pi.x) {
                inside = !inside
            }
            j = i
        }
        return inside
    }

    /**
     * The mean of the corners.
     */
    fun center(): Point2 = Point2(points.map { it.x }.average().toFloat(), points.map { it.y }.average().toFloat())
}

package app.flow.algorithm.geometry

import kotlin.math.cos
import kotlin.math.sin

/**
 * A point in view coordinates (pixels, y pointing down).
 */
data class Point2(var x: Float, var y: Float) {

    /**
     * The point moved by [dx] and [dy].
     */
    fun offset(dx: Float, dy: Float): Point2 = Point2(x + dx, y + dy)

    /**
     * Same as [offset]: the point translated by [dx] and [dy].
     */
    fun transform(dx: Float, dy: Float): Point2 = offset(dx, dy)

    /**
     * The point turned by [angle] degrees about [center], clockwise on screen as with
     * android.graphics.Matrix.postRotate.
     */
    fun rotate(center: Point2, angle: Int): Point2 {
        val rad = Math.toRadians(angle.toDouble())
        val dx = x - center.x
        val dy = y - center.y
        val c = cos(rad)
        val s = sin(rad)
        return Point2(
            (center.x + dx * c - dy * s).toFloat(),
            (center.y + dx * s + dy * c).toFloat(),
        )
    }
}

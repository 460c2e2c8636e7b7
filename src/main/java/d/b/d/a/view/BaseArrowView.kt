package d.b.d.a.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import app.cube.base.BaseRegister
import app.cube.base.ColorMap
import app.flow.algorithm.geometry.Arrow2
import app.flow.algorithm.geometry.Face2
import app.flow.algorithm.geometry.FaceMap
import app.flow.algorithm.geometry.Point2
import app.flow.dpToPx
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * Draws a flat picture of [model]: the faces in models (one FaceMap per piece), the outlines in
 * paths over them, and then each of [arrows] from one sticker's centre to another's.
 */
open class BaseArrowView<T : BaseRegister<*, *>>(context: Context, val model: T, val arrows: List<Arrow2>) : View(context) {

    /**
     * The faces of each piece; subclasses fill it from their layout.
     */
    val models = HashMap<ColorMap<*>, FaceMap>()

    /**
     * Lines drawn over the faces.
     */
    val paths = ArrayList<Path>()

    val rimWidth = dpToPx(2).toFloat()

    private val fillPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    protected val rimPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        color = Color.BLACK
        strokeWidth = rimWidth
    }

    protected val arrowPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = Color.BLACK
        strokeWidth = rimWidth
    }

    /**
     * Rebuilds models from the model's pieces; the base layout has nothing to rebuild.
     */
    open fun updateModels() {
    }

    /**
     * Fractions of the size left free around the outer and the inner outline.
     */
    open fun outerInset(): Float = 0f

    open fun innerInset(): Float = 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        models.values.forEach { faceMap ->
            faceMap.colors.values.forEach { drawFace(canvas, it) }
        }
        paths.forEach { canvas.drawPath(it, rimPaint) }
        drawArrows(canvas)
    }

    /**
     * Fills the face and draws its outline.
     */
    open fun drawFace(canvas: Canvas, face: Face2) {
        face.draw(canvas, fillPaint)
        canvas.drawPath(face.path, rimPaint)
    }

    /**
     * An arrow whose piece or sticker has no face in models is skipped.
     */
    open fun drawArrows(canvas: Canvas) {
        for (arrow in arrows) {
            val from = faceCenter(arrow.start, arrow.startSurface) ?: continue
            val to = faceCenter(arrow.end, arrow.endSurface) ?: continue
            canvas.drawLine(from.x, from.y, to.x, to.y, arrowPaint)
            drawArrowHead(canvas, from, to)
        }
    }

    private fun faceCenter(coordinate: app.cube.base.Coordinate<*>, surface: app.cube.base.Piece): Point2? {
        val piece = (model.childModels as Map<*, ColorMap<*>>)[coordinate] ?: return null
        return models[piece]?.colors?.get(surface)?.center()
    }

    /**
     * Two strokes at the [to] end, each 30 degrees off the line, a sixth of its length long.
     */
    fun drawArrowHead(canvas: Canvas, from: Point2, to: Point2) {
        val angle = atan2((to.y - from.y).toDouble(), (to.x - from.x).toDouble())
        val length = Math.hypot((to.x - from.x).toDouble(), (to.y - from.y).toDouble()) / 6
        for (side in listOf(-1, 1)) {
            val a = angle + Math.PI - side * Math.PI / 6
            canvas.drawLine(to.x, to.y, (to.x + length * cos(a)).toFloat(), (to.y + length * sin(a)).toFloat(), arrowPaint)
        }
    }

    /**
     * Linear blend weighted toward [coordinate1]: f = 1 gives coordinate1, f = 0 gives coordinate2.
     */
    fun interpolate(coordinate1: Point2, coordinate2: Point2, f: Float): Point2 =
        Point2(f * coordinate1.x + (1 - f) * coordinate2.x, f * coordinate1.y + (1 - f) * coordinate2.y)

    fun midpoint(coordinate1: Point2, coordinate2: Point2, f: Float): Point2 = interpolate(coordinate1, coordinate2, f)

    fun lerp(coordinate1: Point2, coordinate2: Point2, f: Float): Point2 = interpolate(coordinate1, coordinate2, f)

    @JvmName("lerpTo")
    fun Point2.lerp(other: Point2, f: Float): Point2 = interpolate(this, other, f)

    fun RectF.pentagonPoints(pentagonSides: Int): List<Point2> = polygonPoints(this, pentagonSides)

    /**
     * [point] turned by [angle] degrees about [center].
     */
    fun rotate(point: Point2, center: Point2, angle: Int): Point2 = point.rotate(center, angle)

    /**
     * The point moved by [d] along both axes.
     */
    fun Point2.inset(d: Float): Point2 = offset(d, d)

    /**
     * The corners of a regular polygon with [sides] sides inscribed in [rect], the first at the
     * top, going clockwise.
     */
    fun polygonPoints(rect: RectF, sides: Int): List<Point2> {
        val radius = minOf(rect.width(), rect.height()) / 2
        return (0 until sides).map {
            val a = -Math.PI / 2 + 2 * Math.PI * it / sides
            Point2((rect.centerX() + radius * cos(a)).toFloat(), (rect.centerY() + radius * sin(a)).toFloat())
        }
    }
}

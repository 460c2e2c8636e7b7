package d.b.d.a.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import app.cube.base.ThemeColor
import app.cube.model2.CubeFace
import app.cube.model2.CubeStructure
import app.flow.algorithm.geometry.Point2
import app.flow.dpToPx
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * A last-layer case picture: the up face as a 3 x 3 grid and, when [showSides] is set, the twelve
 * side stickers round it: back (0-2) above and front (3-5) below, each left to right, then left
 * (6-8) and right (9-11), each top to bottom. Side stickers flagged in [highlighted] show their
 * face's colour, the others grey. The case [index] is loaded (loadCase) on construction.
 */
open class BaseCubeView(context: Context, index: Int, val model: CubeStructure, val showSides: Boolean) : View(context) {

    val highlighted = BooleanArray(12)

    private val fillPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    protected val rimPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = Color.BLACK
        strokeWidth = dpToPx(1).toFloat()
    }

    protected val arrowPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = Color.BLACK
        strokeWidth = dpToPx(2).toFloat()
    }

    init {
        loadCase(index)
    }

    /**
     * Sets up the case at [index]; the plain picture has no cases.
     */
    open fun loadCase(index: Int) {
    }

    private fun side(canvas: Canvas): Float = minOf(canvas.width, canvas.height).toFloat()

    private fun strip(canvas: Canvas): Float = if (showSides) side(canvas) / 12 else 0f

    private fun cell(canvas: Canvas): Float = (side(canvas) - 2 * strip(canvas)) / 3

    /**
     * The centres of the up face's stickers, row by row from the back left one.
     */
    fun computeCorners(canvas: Canvas): List<Point2> {
        val strip = strip(canvas)
        val cell = cell(canvas)
        return (0 until 9).map { Point2(strip + cell * (it % 3 + 0.5f), strip + cell * (it / 3 + 0.5f)) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val strip = strip(canvas)
        val cell = cell(canvas)
        for (i in 0 until 9) {
            val left = strip + cell * (i % 3)
            val top = strip + cell * (i / 3)
            drawSticker(canvas, left, top, left + cell, top + cell, CubeFace.Up.defaultColor())
        }
        if (showSides) {
            val far = strip + 3 * cell
            for (i in 0 until 3) {
                val from = strip + cell * i
                drawSide(canvas, i, from, 0f, from + cell, strip, CubeFace.Back.defaultColor())
                drawSide(canvas, 3 + i, from, far, from + cell, far + strip, CubeFace.Front.defaultColor())
                drawSide(canvas, 6 + i, 0f, from, strip, from + cell, CubeFace.Left.defaultColor())
                drawSide(canvas, 9 + i, far, from, far + strip, from + cell, CubeFace.Right.defaultColor())
            }
        }
        drawArrows(canvas)
    }

    private fun drawSide(canvas: Canvas, index: Int, left: Float, top: Float, right: Float, bottom: Float, color: ThemeColor) {
        drawSticker(canvas, left, top, right, bottom, if (highlighted[index]) color else ThemeColor.GreyTheme)
    }

    private fun drawSticker(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float, color: ThemeColor) {
        fillPaint.color = color.resolveColor()
        canvas.drawRect(left, top, right, bottom, fillPaint)
        canvas.drawRect(left, top, right, bottom, rimPaint)
    }

    /**
     * Draws the case's arrows over the stickers; the plain picture has none.
     */
    open fun drawArrows(canvas: Canvas) {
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
}

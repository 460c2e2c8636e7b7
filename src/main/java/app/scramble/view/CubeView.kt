/*
 * Draws a ClockBoard as two 3×3 grids of dials side by side, the second mirrored, with a 2×2 set
 * of pin dots over each grid. Sizes come from the view width: a margin, then thirtieths of the
 * rest as gap units, plus an offset between the grids. draw shifts by the margin, paints each dial
 * through drawSticker after rotating it to its Counter value, then paints the pins. The flipped
 * flag on the model swaps dial order, pin order, fill colours and which clock colour each grid
 * shows.
 */
package app.scramble.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import app.flow.dpToPx
import app.flow.lineTo
import app.flow.moveTo
import app.cube.base.Counter
import app.clock.algorithm.ClockBoard
import app.clock.algorithm.ClockCellKey
import app.clock.algorithm.ClockColor
import app.core.puzzle.geometry.Point
import app.flow.getColor
import com.milerix.app.R

class CubeView(context: Context, val model: ClockBoard, width: Int) : View(context) {
    private val margin = width / 30f
    /**
     * Example: width 300 gives margin 10, unit 280/30 ≈ 9.33, offset 28 and cellSize (280 − 56 −
     * 28)/6 ≈ 32.67.
     */
    private val unit = (width - 2 * margin) / 30f
    private val offset = unit * 3f
    /**
     * Six cells fill the width once the six unit gaps and the offset between grids are taken out.
     */
    private val cellSize = (width - 2 * margin - 6 * unit - offset) / 6f

    private val outlinePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 2.dpToPx().toFloat()
        color = Color.BLACK
        isAntiAlias = true
    }
    private val redPaint = Paint().apply {
        style = Paint.Style.FILL
        color = getColor(R.color.md_red_500)
        isAntiAlias = true
    }
    private val yellowOutlinePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 1.dpToPx().toFloat()
        color = getColor(R.color.md_yellow_500)
        isAntiAlias = true
    }

    private val lightBluePaint = Paint().apply {
        style = Paint.Style.FILL
        color = getColor(R.color.md_blue_300)
        isAntiAlias = true
    }

    private val bluePaint = Paint().apply {
        style = Paint.Style.FILL
        color = getColor(R.color.md_blue_700)
        isAntiAlias = true
    }

    private val dotPaint = Paint().apply {
        style = Paint.Style.FILL
        color = getColor(R.color.md_blue_700)
        isAntiAlias = true
    }

    /**
     * Unless flipped, each row of the front grid is read right to left: 2, 1, 0, and so on.
     */
    private val faceIndices = if (model.flipped) (0 until 9).toList() else listOf(2, 1, 0, 5, 4, 3, 8, 7, 6)
    /**
     * Unless flipped, the two pins in each row swap places.
     */
    private val edgeIndices = if (model.flipped) listOf(0, 1, 2, 3) else listOf(1, 0, 3, 2)

    /**
     * Draws at the canvas origin, so the caller must translate and rotate first; the face is a
     * filled, outlined disc with a red, yellow-edged hand on top.
     */
    private fun Canvas.drawSticker(size: Float, paint: Paint) {
        val radius = size / 2f
        val _offset = radius / 6

        val round = Path()
        // The hub circle has radius size/12.
        round.addCircle(radius, radius, _offset, Path.Direction.CCW)

        // hand of the clock: a circle with a pointed tip towards the top
        val curve = Path()
        val curveRatio = 0.7f
        val restRatio = 1 - curveRatio
        val start = Point(radius - _offset, radius)
        val end = Point(radius + _offset, radius)
        curve.moveTo(start)
        curve.lineTo(Point(start.x * restRatio + radius * curveRatio, start.y * restRatio + curveRatio * _offset))
        curve.quadTo(radius, _offset, radius * curveRatio + end.x * restRatio, curveRatio * _offset + restRatio * end.y,)
        curve.lineTo(end)
        curve.quadTo(radius, radius + _offset, start.x, start.y,)
        curve.close()
        // Joining hub and pointer into one path lets a single outline trace both.
        round.op(curve, Path.Op.UNION)

        drawCircle(radius, radius, radius, paint)
        drawCircle(radius, radius, radius, outlinePaint)
        drawPath(round, redPaint)
        drawPath(round, yellowOutlinePaint)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        canvas.save()
        canvas.translate(margin, margin)

        for (y in 0 until 3) {
            for (x in 0 until 3) {
                // Cells absent from childModels leave an empty slot in both grids.
                val cell = model.childModels[ClockCellKey(faceIndices[3 * y + x])] ?: continue
                canvas.save()
                canvas.translate(x * (unit + cellSize) + unit, y * (unit + cellSize) + unit)
                // Each Counter step is 30 degrees, twelve per turn: a value of 3 gives 90°. A
                // missing or non-Counter colour gives 0.
                val degree = ((cell.colors[if (model.flipped) ClockColor.ClockColorSecond else ClockColor.ClockColorFirst] as? Counter)?.get() ?: 0) * 30f
                canvas.rotate(degree, cellSize / 2f, cellSize / 2f)
                canvas.drawSticker(cellSize, if (model.flipped) lightBluePaint else bluePaint)
                canvas.restore()

                canvas.save()
                // Column x is drawn at column 5 − x, mirroring the back grid; offset replaces unit
                // to leave room between the grids.
                canvas.translate((5 - x) * (unit + cellSize) + offset, y * (unit + cellSize) + unit)
                // The back grid reads the other clock colour from the one used at the front.
                val degree2 = ((cell.colors[if (model.flipped) ClockColor.ClockColorFirst else ClockColor.ClockColorSecond] as? Counter)?.get() ?: 0) * 30f
                canvas.rotate(degree2, cellSize / 2f, cellSize / 2f)
                canvas.drawSticker(cellSize, if (model.flipped) bluePaint else lightBluePaint)
                canvas.restore()
            }
        }

        val dotRadius = cellSize / 5f
        val dotColors = listOf(getColor(R.color.md_yellow_500), getColor(R.color.md_brown_500))
        for (y in 0 until 2) {
            for (x in 0 until 2) {
                var color = 0
                // Colour index 1 (brown) is used when the pillar value equals flipped; the
                // double-bang throws if that pillar is missing.
                if (!(model.pillars[edgeIndices[2 * y + x]]!! xor model.flipped)) color = 1
                dotPaint.color = dotColors[color]
                // The pin is centred in the gap after cell column x and row y.
                canvas.drawCircle((x + 1) * (unit + cellSize) + unit / 2f, (y + 1) * (unit + cellSize) + unit / 2f, dotRadius, dotPaint)
                canvas.drawCircle((x + 1) * (unit + cellSize) + unit / 2f, (y + 1) * (unit + cellSize) + unit / 2f, dotRadius, outlinePaint)
                // The back pin always shows the other of the two colours.
                color = if (color == 1) 0 else 1
                dotPaint.color = dotColors[color]
                // The back pin is mirrored with 2 − x to match the mirrored back grid.
                canvas.drawCircle(offset + (unit + cellSize) * 3 - unit + (2 - x) * (unit + cellSize) + unit / 2f, (y + 1) * (unit + cellSize) + unit / 2f, dotRadius, dotPaint)
                canvas.drawCircle(offset + (unit + cellSize) * 3 - unit + (2 - x) * (unit + cellSize) + unit / 2f, (y + 1) * (unit + cellSize) + unit / 2f, dotRadius, outlinePaint)
            }
        }
        canvas.restore()
    }
}

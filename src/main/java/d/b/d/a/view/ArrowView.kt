/*
 * Shows one of a fixed set of cases as arrows drawn over the base cube view. loadCase picks a case
 * by index: it marks the cells listed in highlightSets and collects the Arrow entries from
 * arrowSpecs. drawArrows then turns each arrow's from and to indices into points from
 * computeCorners and draws lines with heads. setPllColor recolours the arrows and requests a
 * redraw.
 */
package d.b.d.a.view

import android.content.Context
import android.graphics.Canvas
import app.cube.geometry.Arrow
import app.cube.geometry.Point2
import app.cube.model2.CubeStructure

class ArrowView(context: Context, width: Int, model: CubeStructure) : BaseCubeView(context, width, model, true) {

    companion object {
        /**
         * Each entry holds one case's arrows, and from and to index the list returned by
         * computeCorners. Only the four six-arrow cases have arrows from index 3 on, and
         * drawArrows also shortens those arrows at the end.
         */
        val arrowSpecs = arrayOf(
                arrayOf(Arrow(3, 7, false, 4), Arrow(7, 5, false, 4), Arrow(5, 3, false, 4)),
                arrayOf(Arrow(3, 5, false, 4), Arrow(5, 7, false, 4), Arrow(7, 3, false, 4)),
                arrayOf(Arrow(1, 7, true), Arrow(3, 5, true)),
                arrayOf(Arrow(1, 5, true), Arrow(3, 7, true)),
                arrayOf(Arrow(2, 8, false, 4), Arrow(8, 6, false, 4), Arrow(6, 2, false, 4)),
                arrayOf(Arrow(2, 6, false, 4), Arrow(6, 8, false, 4), Arrow(8, 2, false, 4)),
                arrayOf(Arrow(0, 6, true), Arrow(2, 8, true)),
                arrayOf(Arrow(2, 8, true), Arrow(3, 5, true)),
                arrayOf(Arrow(1, 7, true), Arrow(2, 8, true)),
                arrayOf(Arrow(0, 8, true), Arrow(1, 5, true)),
                arrayOf(Arrow(0, 8, true), Arrow(1, 3, true)),
                arrayOf(Arrow(5, 7, true), Arrow(6, 8, true)),
                arrayOf(Arrow(2, 8, true), Arrow(5, 7, true)),
                arrayOf(Arrow(0, 2, true), Arrow(5, 7, true)),
                arrayOf(Arrow(1, 3, true), Arrow(2, 8, true)),
                arrayOf(Arrow(0, 6, false, 4), Arrow(6, 8, false, 4), Arrow(8, 0, false, 4),
                        Arrow(3, 5, false, 4), Arrow(5, 7, false, 4), Arrow(7, 3, false, 4)),
                arrayOf(Arrow(0, 2, false, 4), Arrow(2, 6, false, 4), Arrow(6, 0, false, 4),
                        Arrow(1, 3, false, 4), Arrow(3, 7, false, 4), Arrow(7, 1, false, 4)),
                arrayOf(Arrow(0, 2, false, 4), Arrow(2, 6, false, 4), Arrow(6, 0, false, 4),
                        Arrow(1, 3, false, 4), Arrow(3, 5, false, 4), Arrow(5, 1, false, 4)),
                arrayOf(Arrow(0, 6, false, 4), Arrow(6, 8, false, 4), Arrow(8, 0, false, 4),
                        Arrow(1, 7, false, 4), Arrow(7, 3, false, 4), Arrow(3, 1, false, 4)),
                arrayOf(Arrow(0, 8, true), Arrow(3, 5, true)),
                arrayOf(Arrow(2, 6, true), Arrow(3, 5, true))

        )

        /**
         * Matched to arrowSpecs by index, both with 21 cases. Each value is an index into
         * highlighted.
         */
        val highlightSets = arrayOf(
                intArrayOf(0, 1, 2, 3, 5, 6, 8, 9, 11), intArrayOf(0, 1, 2, 3, 5, 6, 8, 9, 11),
                intArrayOf(0, 2, 3, 5, 6, 8, 9, 11), intArrayOf(0, 2, 3, 5, 6, 8, 9, 11),
                intArrayOf(0, 1, 4, 6, 7, 10), intArrayOf(0, 1, 4, 6, 7, 10),
                intArrayOf(1, 4, 7, 10), intArrayOf(0, 1, 3, 4, 6, 8),
                intArrayOf(0, 3, 6, 7, 8, 10), intArrayOf(2, 3, 4, 7, 8, 9),
                intArrayOf(3, 4, 9, 10), intArrayOf(0, 1, 2, 6, 7, 9),
                intArrayOf(0, 1, 3, 6, 7, 8), intArrayOf(1, 3, 5, 7, 8, 11),
                intArrayOf(0, 3, 4, 6, 8, 10), intArrayOf(1, 2, 6, 8),
                intArrayOf(6, 8, 10, 11), intArrayOf(4, 5, 6, 8),
                intArrayOf(6, 8, 9, 10), intArrayOf(1, 2, 3, 4, 8, 9),
                intArrayOf(0, 1, 4, 5, 6, 11)
        )
    }

    /**
     * Set only by loadCase, so drawArrows before any loadCase call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var arrows: ArrayList<Arrow>

    override fun drawArrows(canvas: Canvas) {
        computeCorners(canvas)
        val locations = computeCorners(canvas)
        // A quarter of the gap between the first two locations: with x values 0 and 100, w is 25.
        val w = (locations[1].x - locations[0].x) / 4

        for (i in arrows.indices) {

            val pairI = arrows[i]
            var midW = 0.0f
            if (i >= 3) midW = w

            // Fresh points, so the shifts below do not move the shared locations.
            val m: Array<Point2> = arrayOf(Point2(0.0f, 0.0f), Point2(0.0f, 0.0f))
            val source: Point2 = locations[pairI.from]
            val target: Point2 = locations[pairI.to]
            val sX: Float = source.x
            val sY: Float = source.y
            m[0] = Point2(sX, sY)
            val eX: Float = target.x
            val eY: Float = target.y
            m[1] = Point2(eX, eY)

            // One-way arrows start a quarter cell in; from the fourth arrow on the end is pulled in too
            if (sX > eX) {
                // With w 25, one-way arrow 0 from (200, 0) to (0, 200) gets start x 175 here and
                // start y 25 below, with its end unchanged. As arrow 3 or later, its end would
                // become (25, 175).
                if (!pairI.twoWay) m[0].x = sX - w
                if (midW > 0) m[1].x = target.x + midW
            } else if (sX < eX) {
                if (!pairI.twoWay) m[0].x = sX + w
                if (midW > 0) m[1].x = target.x - midW
            }

            // When the y values match, as in a horizontal arrow, neither point moves vertically.
            if (sY > eY) {
                if (!pairI.twoWay) m[0].y = sY - w
                if (midW > 0) m[1].y = target.y + midW
            } else if (sY < eY) {
                if (!pairI.twoWay) m[0].y = sY + w
                if (midW > 0) m[1].y = target.y - midW
            }

            canvas.drawLine(m[0].x, m[0].y, m[1].x, m[1].y, arrowPaint)
            // The head goes at the target end. Two-way arrows get a second head at the source end,
            // and their start point was not pulled in.
            drawArrowHead(canvas, m[0], m[1])
            if (pairI.twoWay) {
                drawArrowHead(canvas, m[1], m[0])
            }
        }
    }

    override fun loadCase(index: Int) {
        // Replaces the arrow list but only sets highlight flags, so flags from an earlier case
        // stay set.
        arrows = ArrayList<Arrow>()
        // An index outside the tables throws ArrayIndexOutOfBoundsException.
        for (i in highlightSets.get(index)) {
            highlighted[i] = true
        }
        for (arrow in arrowSpecs.get(index)) {
            arrows.add(arrow)
        }
    }

    fun setPllColor(color: Int) {
        arrowPaint.setColor(color)
        // postInvalidate schedules a redraw and can be called off the UI thread.
        postInvalidate()
    }
}

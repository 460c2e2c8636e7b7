/*
 * Draws a flat net of a twelve-faced puzzle in a view twice as wide as it is tall. The left half
 * holds a central pentagon with five pentagons around its edges, and the right half holds a
 * 180-degree copy of those six. colors is declared before faces because the faces block reads it,
 * and property initialisers run in declaration order. faces[i] is always filled from colors[i],
 * and ShapeView's touch handler relies on this when it recolors both at one index. updatePaint
 * selects one of two sets of ThemeColor entries and the outline color.
 */
package app.shapes

import android.content.Context
import android.graphics.RectF
import app.cube.base.ThemeColor
import app.cube.base.*
import app.flow.algorithm.geometry.Face2
import app.flow.algorithm.geometry.PentagonFace
import app.flow.algorithm.geometry.Point2
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class PentagonColorView(
    context: Context,
    override val updatePaint: Boolean,
    private val size: Int,
) : ShapeView(context) {
    /**
     * When updatePaint is true, ShapeView re-resolves this color on every draw and applies it to
     * the outline paint.
     */
    override val paintColor: ThemeColor =
        if (updatePaint) ThemeColor.StandardOutlineTheme
        else ThemeColor.ThemeOutline
    /**
     * Twelve entries, one per face: indices 0 to 5 color the left cluster and 6 to 11 the rotated
     * right cluster, in the same order as the faces list.
     */
    override val colors: List<ThemeColor> =
        if (updatePaint) {
            listOf(
                ThemeColor.MinxFrontTheme,
                ThemeColor.MinxFrontBottomTheme,
                ThemeColor.MinxFrontLowerLeftTheme,
                ThemeColor.MinxFrontUpperLeftTheme,
                ThemeColor.MinxFrontUpperRightTheme,
                ThemeColor.MinxFrontLowerRightTheme,
                ThemeColor.MinxBackTheme,
                ThemeColor.MinxBackLowerRightTheme,
                ThemeColor.MinxBackUpperRightTheme,
                ThemeColor.MinxBackTopTheme,
                ThemeColor.MinxBackUpperLeftTheme,
                ThemeColor.MinxBackLowerLeftTheme,
            )
        } else {
            listOf(
                ThemeColor.ThemeMinxFront,
                ThemeColor.ThemeMinxFrontBottom,
                ThemeColor.ThemeMinxFrontLowerLeft,
                ThemeColor.ThemeMinxFrontUpperLeft,
                ThemeColor.ThemeMinxFrontUpperRight,
                ThemeColor.ThemeMinxFrontLowerRight,
                ThemeColor.ThemeMinxBack,
                ThemeColor.ThemeMinxBackLowerRight,
                ThemeColor.ThemeMinxBackUpperRight,
                ThemeColor.ThemeMinxBackTop,
                ThemeColor.ThemeMinxBackUpperLeft,
                ThemeColor.ThemeMinxBackLowerLeft,
            )
        }

    override val faces: List<Face2> =
        run {
            // Local helpers giving the horizontal and vertical centre of a RectF.
            fun RectF.cCX() = (right + left) / 2

            fun RectF.cCY() = (top + bottom) / 2
            // Integer division, so an odd size loses half a pixel here.
            val hImageSize = size / 2
            val top = (hImageSize * 0.3f).toDouble()
            val start = 0.02 * hImageSize + top
            // r1 is a square with side 0.4 × hImageSize. With size 400, hImageSize is 200, top is
            // 60 and start is 64, so r1 spans (64, 52) to (144, 132).
            val r1 =
                RectF(
                    (0.02 * hImageSize + top).toFloat(),
                    (top - 0.04 * hImageSize).toFloat(),
                    (start + hImageSize * 0.4).toFloat(),
                    (top - 0.04 * hImageSize + hImageSize * 0.4).toFloat(),
                )
            // Circumradius of the central pentagon, 0.2 × hImageSize. In the size-400 example it
            // is 40, centred at (104, 92).
            val outerR = (r1.right - r1.left) / 2
            // Vertices of the central pentagon, clockwise from the top
            val pa1 =
                (0 until 5).map { index ->
                    val angle = ((2f / 5 * index - 0.5) * PI).toFloat()
                    // The angle starts at −π/2 and advances 72° per index, and y points down.
                    // Index 0 is therefore the top vertex, (104, 52) in the example, and vertices
                    // 2 and 3, at 54° and 126°, form the bottom edge.
                    Point2(
                        (cos(angle.toDouble()) * outerR).toFloat() + r1.cCX(),
                        (sin(angle.toDouble()) * outerR).toFloat() + r1.cCY(),
                    )
                }

            // interpolate weights its first point by f, so each pair marks the points 40% and 60%
            // along one edge. pa lies on edge 0–1, pb on 1–2, and so on round to pe on 4–0.
            val pa2 = interpolate(pa1[0], pa1[1], 0.6f)
            val pa3 = interpolate(pa1[0], pa1[1], 0.4f)

            val pb2 = interpolate(pa1[1], pa1[2], 0.6f)
            val pb3 = interpolate(pa1[1], pa1[2], 0.4f)

            val pc2 = interpolate(pa1[2], pa1[3], 0.6f)
            val pc3 = interpolate(pa1[2], pa1[3], 0.4f)

            val pd2 = interpolate(pa1[3], pa1[4], 0.6f)
            val pd3 = interpolate(pa1[3], pa1[4], 0.4f)

            val pe2 = interpolate(pa1[4], pa1[0], 0.6f)
            val pe3 = interpolate(pa1[4], pa1[0], 0.4f)

            // Central pentagon, filled with colors[0].
            val pentagon = PentagonFace(pa1[0], pa1[1], pa1[2], pa1[3], pa1[4])
            val face1 = Face2(pentagon.points(), colors[0].resolveColor(), true)
            // Averaging the 40% and 60% points gives the midpoint of the bottom edge, between
            // vertices 2 and 3. That midpoint and 180 go to PentagonFace.rotate to build the face
            // on that edge, colored with colors[1].
            val txp2 = interpolate(pc2, pc3, 0.5f)

            val face2 = Face2(pentagon.rotate(txp2, 180).points(), colors[1].resolveColor(), true)

            // Same construction on edge 3–4, the lower left, colored with colors[2].
            val txp3 = interpolate(pd2, pd3, 0.5f)

            val face3 = Face2(pentagon.rotate(txp3, 180).points(), colors[2].resolveColor(), true)

            // Edge 4–0, the upper left, colored with colors[3].
            val txp4 = interpolate(pe2, pe3, 0.5f)

            val face4 = Face2(pentagon.rotate(txp4, 180).points(), colors[3].resolveColor(), true)

            // Edge 0–1, the upper right, colored with colors[4].
            val txp5 = interpolate(pa2, pa3, 0.5f)

            val face5 = Face2(pentagon.rotate(txp5, 180).points(), colors[4].resolveColor(), true)

            // Edge 1–2, the lower right, colored with colors[5].
            val txp6 = interpolate(pb2, pb3, 0.5f)
            val face6 = Face2(pentagon.rotate(txp6, 180).points(), colors[5].resolveColor(), true)

            // Pivot at the centre of the size × size/2 view. With size 400 it is (200, 100), so a
            // 180° turn maps (x, y) to (400 − x, 200 − y). The central pentagon's centre (104, 92)
            // lands at (296, 108), which puts the copies in the right half.
            val sC1 = Point2((size / 2).toFloat(), (hImageSize / 2).toFloat())
            val f1 = Face2(face1.points.map { rotatePoint(it, sC1, 180) }, colors[6].resolveColor(), true)
            val f4 = Face2(face4.points.map { rotatePoint(it, sC1, 180) }, colors[7].resolveColor(), true)
            val f3 = Face2(face3.points.map { rotatePoint(it, sC1, 180) }, colors[8].resolveColor(), true)
            val f2 = Face2(face2.points.map { rotatePoint(it, sC1, 180) }, colors[9].resolveColor(), true)
            val f6 = Face2(face6.points.map { rotatePoint(it, sC1, 180) }, colors[10].resolveColor(), true)
            val f5 = Face2(face5.points.map { rotatePoint(it, sC1, 180) }, colors[11].resolveColor(), true)
            // Ordered so that entry i was colored with colors[i]. f1, f4, f3, f2, f6, f5 follow
            // colors 6 to 11, not the numeric order of their names.
            listOf(
                face1,
                face2,
                face3,
                face4,
                face5,
                face6,
                f1,
                f4,
                f3,
                f2,
                f6,
                f5,
            )
        }

    public override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        // Ignores the measure specs and always takes size wide and size/2 tall, matching the
        // layout above.
        setMeasuredDimension(size, size / 2)
    }
}

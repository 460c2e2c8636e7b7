/*
 * Builds four triangular faces for a view of width size, choosing the Updated or Fixed theme
 * colours by updatePaint. The top triangle c1, c2, c3 is made first, and the other three reuse its
 * corners passed to rotate with 60 or -60. Face i takes colors[i].
 */
package app.shapes

import android.content.Context
import app.cube.base.ThemeColor
import app.flow.algorithm.geometry.Face2
import app.flow.algorithm.geometry.Point2
import kotlin.math.sqrt

class TriangleView(
    context: Context,
    updatePaint: Boolean,
    val size: Int) : ShapeView(context) {

    override val paintColor: ThemeColor =
        if (updatePaint) ThemeColor.UpdatedPaint else ThemeColor.FixedPaint

    override val updatePaint: Boolean = updatePaint

    override val colors: List<ThemeColor>
    override val faces: List<Face2>

    init{
        colors = if (updatePaint)
            listOf(ThemeColor.UpdatedTriangleTop,ThemeColor.UpdatedTriangleLeft,ThemeColor.UpdatedTriangleRight,ThemeColor.UpdatedTriangleMiddle)
        else listOf(ThemeColor.FixedTriangleTop,ThemeColor.FixedTriangleLeft,ThemeColor.FixedTriangleRight,ThemeColor.FixedTriangleMiddle)

        val gap = 0.02f * size
        // This is a quarter of the width left after four gaps: for size 200, gap is 4, small is
        // (200 - 16) / 4 = 46 and high is about 79.7.
        val small = (size - 4 * gap) / 2 / 2
        // Height of an equilateral triangle with side 2 * small
        val high = sqrt(3.0).toFloat() * small

        val c1 = Point2(0.5f * size, gap)
        val c2 = Point2(0.5f * size - small, gap + high)
        val c3 = Point2(0.5f * size + small, gap + high)

        val topFace = Face2(listOf(c1, c2, c3), colors[0].resolveColor(), true)

        val leftFace = Face2(listOf(c1, rotate(c2, c1, 60), rotate(c3, c1, 60)), colors[1].resolveColor(), true)

        val rightFace = Face2(listOf(c1, rotate(c2, c1, -60), rotate(c3, c1, -60)), colors[2].resolveColor(), true)

        val midFace = Face2(listOf(c2, rotate(c3, c2, 60), c3), colors[3].resolveColor(), true)

        faces = listOf(topFace, leftFace, rightFace, midFace)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is sqrt(3) times size / 2, where the halving is integer division: for size
        // 200 it gives 173, and the parent's specs are ignored.
        setMeasuredDimension(size, (sqrt(3.0) * (size / 2)).toInt())
    }
}

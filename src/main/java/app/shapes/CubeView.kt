/*
 * Builds the six coloured quadrilateral faces of a flat cube drawing for a square view of side
 * size, choosing the Updated or Fixed theme colours by updatePaint. The init block places corner
 * points from size, derives the others with interpolate, rotate and offset, and pairs face i with
 * colors[i]. Because of that pairing, colors must be assigned before the faces and the two lists
 * must keep the same order.
 */
package app.shapes

import android.content.Context
import app.cube.base.ThemeColor
import app.flow.algorithm.geometry.Face2
import app.flow.algorithm.geometry.Point2
import kotlin.math.sqrt

class CubeView(
    context: Context,
    updatePaint: Boolean,
    val size: Int) : ShapeView(context) {

    override val paintColor: ThemeColor =
        if (updatePaint) ThemeColor.UpdatedPaint else ThemeColor.FixedPaint

    override val updatePaint: Boolean = updatePaint
    override val colors: List<ThemeColor>
    override val faces: List<Face2>


    init {
        colors = if (updatePaint)
            listOf(ThemeColor.UpdatedCubeTop,ThemeColor.UpdatedCubeInnerLeft,ThemeColor.UpdatedCubeInnerRight,ThemeColor.UpdatedCubeOuterLeft,ThemeColor.UpdatedCubeOuterRight,ThemeColor.UpdatedCubeLower)
        else listOf(ThemeColor.FixedCubeTop,ThemeColor.FixedCubeInnerLeft,ThemeColor.FixedCubeInnerRight,ThemeColor.FixedCubeOuterLeft,ThemeColor.FixedCubeOuterRight,ThemeColor.FixedCubeLower)

        // This is integer arithmetic, so the result is truncated: for size 200, (200 - 20) / 4 =
        // 45, and then height = 45 / sqrt(3) ≈ 25.98.
        val width = (size - size / 10) / 4
        val height = width.toFloat() / sqrt(3.0).toFloat()

        val gap = size / 20f
        val c1 = Point2(0.5f * size, gap)
        val c2 = Point2(gap, gap)
        val c3 = Point2(gap, gap + 2 * height)
        val c4 = Point2(size - gap, gap)
        val c5 = Point2(size - gap, gap + 2 * height)
        val c6 = Point2(0.5f * size, gap + 2 * height)
        // The bottom point sits four heights below the top gap: for size 200 that is 10 + 4 ×
        // 25.98 ≈ 113.9.
        val c7 = Point2(0.5f * size, gap + 2 * height + 2 * height)

        val c8 = interpolate(c3, c7, 0.5f)
        val c9 = interpolate(c2, c6, 0.5f)
        val c10 = interpolate(c4, c6, 0.5f)
        val c11 = interpolate(c5, c7, 0.5f)

        val face1 = Face2(listOf(c1, c10, c6, c9), colors[0].resolveColor(), true)
        val face2 = Face2(listOf(c9, c6, rotate(c10, c9, 60), rotate(c6, c9, 60)),
            colors[1].resolveColor(), true)
        val face3 = Face2(listOf(c6, c10, rotate(c6, c10, -60), rotate(c10, c9, 60)),
            colors[2].resolveColor(), true)
        val face4 = Face2(listOf(c2, c9, c8, c3), colors[3].resolveColor(), true)
        val face5 = Face2(listOf(c10, c4, c5, c11), colors[4].resolveColor(), true)
        // The lower face reuses face2's four corners shifted down by 2 * height, so editing
        // face2's points also moves this face.
        val face6 = Face2(listOf(c9.offset(0f, 2 * height), c6.offset(0f, 2 * height),
            rotate(c10, c9, 60).offset(0f, 2 * height), rotate(c6, c9, 60).offset(0f, 2 * height)),
            colors[5].resolveColor(), true)
        faces = listOf(face1, face2, face3, face4, face5, face6)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is fixed at 88% of size, 176 for size 200, and the parent's measure specs are
        // ignored.
        setMeasuredDimension(size, (size * 0.88).toInt())
    }
}

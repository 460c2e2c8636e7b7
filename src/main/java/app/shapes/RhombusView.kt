/*
 * Lays out six equal squares in a cross, choosing the Updated or Fixed theme colours by
 * updatePaint. One square's corners c1 to c4 are built once and every other face is that square
 * moved by multiples of step, so changing gap or length moves all six together. Face i takes
 * colors[i], so the colour order must match the face order.
 */
package app.shapes

import android.content.Context
import app.cube.base.ThemeColor
import app.flow.algorithm.geometry.Face2
import app.flow.algorithm.geometry.Point2

class RhombusView(
    context: Context,
    updatePaint: Boolean,
    val size: Int) : ShapeView(context) {

    override val faces: List<Face2>
    override val colors: List<ThemeColor>
    override val paintColor: ThemeColor =
        if (updatePaint) ThemeColor.UpdatedPaint else ThemeColor.FixedPaint

    override val updatePaint: Boolean = updatePaint

    init {
        val gap = 0.02f * size
        // Three squares and four gaps fill size: for size 300, gap is 6, length is (300 - 24) / 3
        // = 92, top is 104 and step is 98.
        val length = (size - 4 * gap) / 3
        val top = gap * 2 + length
        // Distance from one square to the next, including the gap
        val step = gap + length

        // This is the left square of the middle row; three more follow at x offsets step, 2 * step
        // and 3 * step.
        val c1 = Point2(gap, top)
        val c2 = Point2(step, top)
        val c3 = Point2(step, top + length)
        val c4 = Point2(gap, top + length)

        colors = if (updatePaint)
            listOf(ThemeColor.UpdatedSquareLeft, ThemeColor.UpdatedSquareMiddle, ThemeColor.UpdatedSquareRight, ThemeColor.UpdatedSquareFront,
                ThemeColor.UpdatedSquareLeftBack, ThemeColor.UpdatedSquareRightBack)
        else
            listOf(ThemeColor.FixedSquareLeft, ThemeColor.FixedSquareMiddle, ThemeColor.FixedSquareRight, ThemeColor.FixedSquareFront,
                ThemeColor.FixedSquareLeftBack, ThemeColor.FixedSquareRightBack)

        val leftFace = Face2(listOf(c1, c2, c3, c4), colors[0].resolveColor(), true)
        val middleFace = Face2(
            listOf(
                c1.offset(step, 0f),
                c2.offset(step, 0f),
                c3.offset(step, 0f),
                c4.offset(step, 0f)
            ), colors[1].resolveColor(), true
        )
        val rightFace = Face2(
            listOf(
                c1.offset(2 * step, 0f),
                c2.offset(2 * step, 0f),
                c3.offset(2 * step, 0f),
                c4.offset(2 * step, 0f)
            ), colors[2].resolveColor(), true
        )
        val frontFace = Face2(
            listOf(
                c1.offset(3 * step, 0f),
                c2.offset(3 * step, 0f),
                c3.offset(3 * step, 0f),
                c4.offset(3 * step, 0f)
            ), colors[3].resolveColor(), true
        )
        // Offsets of -step and +step in y put these two squares above and below the row's second
        // square; for size 300 their tops are at 6 and 202.
        val leftBack = Face2(
            listOf(
                c1.offset(step, -step),
                c2.offset(step, -step),
                c3.offset(step, -step),
                c4.offset(step, -step)
            ), colors[4].resolveColor(), true
        )
        val rightBack = Face2(
            listOf(
                c1.offset(step, step),
                c2.offset(step, step),
                c3.offset(step, step),
                c4.offset(step, step)
            ), colors[5].resolveColor(), true
        )

        faces = listOf(leftFace, middleFace, rightFace, frontFace, leftBack, rightBack)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width is four thirds of size so that four squares fit across: for size 300 it is
        // 400, and the fourth square's right edge at 4 * step = 392 stays inside.
        setMeasuredDimension((size * 4)/3, size)
    }
}

/*
 * Lays out a size-by-size cube seen from above inside a view of side w, using w for both x and y.
 * The top face is a grid of square Quads centred with a margin. Each side has a strip of
 * four-sided pieces, each piece joining a line near the view border to an edge of that grid. The
 * five grids are stored through the set...Rect methods before refreshLabels reaches setupRects.
 * onDraw adds two labels over the base drawing when either label is non-empty.
 */
package d.b.d.a.p0.cube

import android.content.Context
import android.graphics.Canvas
import com.cube.puzzle.app.geometry.Arrow2
import com.cube.puzzle.app.geometry.Point2
import app.flow.algorithm.geometry.Quad
import app.cube.model2.Algorithm
import app.cube.model2.CubeFace
import app.cube.model2.CubeStructure

open class CubeSurfaceView

(context: Context,
 model: CubeStructure,
 w: Int,
 arrows: List<Arrow2?>,
 algorithms: List<Algorithm?>) :

    CubeBase(context,model, arrows, algorithms) {

    val size = model.size

    // The cube takes 64% of w; with w = 1000 it is 640 wide, leaving a margin (w - cubeWidth)/2 of
    // 180 on each side.
    val cubeWidth = 0.64f*w

    // Side of one top-face cell, about 213.33 for w = 1000 and size 3.
    val perWidth = cubeWidth / size

    private var topLabel : String
    private var bottomLabel : String

    init {
        topLabel = ""
        bottomLabel = ""

        var topRectList = ArrayList<ArrayList<Quad>>()

        var x = (w - cubeWidth)/2
        var y = (w - cubeWidth)/2

        var backRectList = MutableList(size) {
                MutableList<Quad?>(size) {
                    null
                }
        }
        var rightRectList = MutableList(size) {
            MutableList<Quad?>(size) {
                null
            }
        }
        var frontRectList = MutableList(size) {
            MutableList<Quad?>(size) {
                null
            }
        }
        var leftRectList = MutableList(size) {
            MutableList<Quad?>(size) {
                null
            }
        }

        // Rows step down in y and cells step right in x, with x reset to the margin after each
        // row. Corners are given as top-left, top-right, bottom-left, bottom-right in screen
        // coordinates.
        for (i in 0..size-1) {
            var row = ArrayList<Quad>()
            for (j in 0..size-1) {
                var quad = Quad(Point2(x, y),
                    Point2(x + perWidth, y),
                    Point2(x, y + perWidth),
                    Point2(x + perWidth, y + perWidth)
                )
                row.add(quad)
                x += perWidth
            }
            topRectList.add(row)
            x = (w - cubeWidth)/2
            y += perWidth
        }

        // A tenth of cubeWidth is trimmed from each end of every side strip, so each strip spans
        // 0.8 of cubeWidth.
        val innerW: Float = cubeWidth / 10
        // Room left for the side pieces once the margins, the rims and (for odd sizes) the middle piece are taken off
        val rimWidth = if (size % 2 == 0) {
            cubeWidth - innerW * 2 - getRimWidth() * (((size / 2) - 1) * (size / 2))
        } else {
            cubeWidth - perWidth - innerW * 2 - getRimWidth() * ((((size - 1) / 2) - 1) * ((size - 1) / 2))
        }
        // The pieces from offsetAt always add up to cubeWidth - 2*innerW, because the rim steps
        // subtracted here are added back there. Example, w = 1000, size 3: rimWidth = 640 - 213.33
        // - 128 = 298.67, perInnerWidth = 149.33, and the pieces 149.33 + 213.33 + 149.33 = 512.
        val perInnerWidth = rimWidth / if (size % 2 == 0) size else size - 1

        // The outer edge of each strip sits a sixth of the spare width from the view border, which
        // is 60 for w = 1000, while the top grid starts at 180.
        var offset = (w - cubeWidth) / 6
        var tempX = (w - cubeWidth) / 2  + innerW
        y = offset
        for (i in 0..size-1) {

            val c = offsetAt(i, perWidth, perInnerWidth)

            var quad = Quad(Point2(tempX, y),
                Point2(tempX + c, y),
                Point2(topRectList[0][i].topLeft.x, topRectList[0][0].topLeft.y ),
                Point2(topRectList[0][i].getCenterX(), topRectList[0][0].topLeft.y )
            )
            // Back pieces fill only the last row; every other row of backRectList stays null.
            backRectList[backRectList.size - 1][i] = quad
            tempX += c
        }


        offset = (w - cubeWidth) / 6
        x = w - offset
        var tempY = (w - cubeWidth) / 2 + innerW
        for (i in 0..size-1) {

            val c = offsetAt(i, perWidth, perInnerWidth)

            var quad = Quad(Point2(x, tempY),
                Point2(x, tempY + c),
                Point2(topRectList[0][size-1].getCenterX(), topRectList[i][size-1].topLeft.y ),
                Point2(topRectList[0][size-1].getCenterX(), topRectList[i][size-1].bottomLeft.y )
            )
            // Right pieces go into row 0 in reverse, so the piece nearest the top of the view
            // lands at index size-1.
            rightRectList[0][size-i-1] = quad
            tempY += c
        }

        offset = (w - cubeWidth) / 6
        y = w - offset

        tempX = (w - cubeWidth) / 2 + innerW
        for (i in 0..size-1) {

            val c = offsetAt(i, perWidth, perInnerWidth)

            var quad = Quad(Point2(tempX, y),
                Point2(tempX + c, y),
                Point2(topRectList[size-1][i].topLeft.x, topRectList[size - 1][0].bottomLeft.y ),
                Point2(topRectList[size-1][i].getCenterX(), topRectList[size - 1][0].bottomLeft.y )
            )
            // Front pieces fill row 0 in the order they are laid out; the remaining rows stay
            // null.
            frontRectList[0][i] = quad
            tempX += c
        }

        x = (w - cubeWidth) / 6
        tempY = (w - cubeWidth) / 2 + innerW

        for (i in 0..size-1) {

            val c = offsetAt(i, perWidth, perInnerWidth)

            var quad = Quad(Point2(x, tempY),
                Point2(x, tempY + c),
                Point2(topRectList[0][0].topLeft.x, topRectList[i][0].topLeft.y ),
                Point2(topRectList[0][0].topLeft.x, topRectList[i][0].bottomLeft.y )
            )
            // Left pieces likewise fill row 0 from top to bottom.
            leftRectList[0][i] = quad
            tempY += c
        }

        setTopRect(topRectList)

        setBackRect(backRectList)

        setRightRect(rightRectList)

        setFrontRect(frontRectList)

        setLeftRect(leftRectList)


        //Show label on top and down part of cube
        topLabel =
            when (this.getUpSurface()) {
                CubeFace.CubeFaceOne -> ""
                CubeFace.CubeFaceTwo -> ""
                CubeFace.CubeFaceThree -> ""
                CubeFace.CubeFaceFour -> ""
                CubeFace.CubeFaceFive -> ""
                else -> ""
            }

        bottomLabel =
            when (this.getFrontSurface()) {
                CubeFace.CubeFaceOne -> ""
                CubeFace.CubeFaceSix -> ""
                CubeFace.CubeFaceThree -> ""
                CubeFace.CubeFaceFour -> ""
                CubeFace.CubeFaceFive -> ""
                else -> ""
            }

        // Called only after all five grids are stored and both labels are assigned.
        refreshLabels()

    }



    // Width of the i-th side piece along an edge; the middle piece of an odd-sized cube keeps the full piece width
    fun offsetAt(i: Int, perWidth: Float, perInnerWidth: Float): Float {
        // For size 4, indices 0..3 get perInnerWidth, +rim, +rim, perInnerWidth, so widths grow by
        // getRimWidth toward the middle and shrink symmetrically after it.
        return if (size % 2 != 0 && i == size/2)
            perWidth
        else
            if (i < size/2)
                 perInnerWidth + i * getRimWidth()
            else
                perInnerWidth + (size - i - 1) * getRimWidth()
    }

    open fun refreshLabels() {
        setupRects()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Nothing is drawn while both labels are empty. The top label sits just below the view
        // centre and the bottom label a quarter text size above the bottom edge. Both are shifted
        // left by a quarter of the text size.
        if (topLabel != "" || bottomLabel != "") {

            canvas.drawText(
                topLabel,
                (width/2 - getTextPaint().textSize/4).toFloat(),
                (height/2 + getTextPaint().textSize/2).toFloat(),
                getTextPaint()
            )

            canvas.drawText(
                bottomLabel,
                (width/2 - getTextPaint().textSize/4).toFloat(),
                (height - getTextPaint().textSize/4).toFloat(),
                getTextPaint()
            )
        }

    }
}

/*
 * Draws two flat size-by-size tile grids stacked vertically, for the up and down surfaces, and
 * prints a face letter beside each. The constructor lays the grids out in topRect and downRect,
 * enlarges the text and picks the letters before calling initialize. onDraw then adds the letters
 * on top of the base drawing.
 */
package d.b.d.a.p0.cube

import android.content.Context
import android.graphics.Canvas
import app.cube.geometry.CubeArrow
import app.cube.geometry.Point2
import app.cube.geometry.Quad
import app.cube.model2.Algorithm
import app.cube.model2.CubeFace
import app.cube.model2.CubeStructure

class SurfaceLabelView(context: Context, model: CubeStructure, width: Int, arrows: List<CubeArrow>, surfaces: List<CubeFace>, algorithms: List<Algorithm>) : CubeBase(context, model, arrows, algorithms) {
    private var topLabel = ""
    private var bottomLabel = ""


    init {
        val size = model.size

        // The grids take 86% of width, leaving 7% on each side. Width 300 and size 3 give calcW
        // 258, margin 21 and tiles 86 wide.
        var calcW = width * 0.86f
        val margin = (width - calcW) / 2
        var x0 = margin
        var y = x0
        val w = calcW / size

        val l1 = size
        val l2 = size
        // Start of the lower grid: x0 + calcW + margin equals width, so it begins one width down,
        // at 300 for width 300. The upper grid spans 21 to 279.
        var l = x0 + calcW + margin

        val upTiles = ArrayList<ArrayList<Quad>>()
        val downTiles = ArrayList<ArrayList<Quad>>()

        var i = 0
        while (i < l1) {
            val row = ArrayList<Quad>()
            var x = x0
            var j = 0
            while (j < l2) {
                // Corners are ordered top-left, top-right, bottom-left, bottom-right.
                val p00 = Point2(x, y)
                val p01 = Point2(x + w, y)
                val p02 = Point2(x, y + w)
                val p03 = Point2(x + w, y + w)
                row.add(Quad(p00, p01, p02, p03))
                x += w

                j++
            }
            upTiles.add(row)
            y = y + w
            i++
        }

        i = 0
        while (i < l1) {
            val row = ArrayList<Quad>()
            var x = x0

            var j = 0
            while (j < l2) {
                val p00 = Point2(x, l)
                val p01 = Point2(x + w, l)
                val p02 = Point2(x, l + w)
                val p03 = Point2(x + w, l + w)
                row.add(Quad(p00, p01, p02, p03))
                x += w

                j++
            }
            downTiles.add(row)
            l += w
            i++
        }

        topRect = upTiles
        downRect = downTiles
        textPaint.textSize = textPaint.textSize * 1.6f

        // CubeFace values not listed here map to an empty label, and onDraw skips an empty label.
        topLabel = if (upSurface == CubeFace.CubeFaceThree) "L" else if (upSurface == CubeFace.CubeFaceFive) "F" else
            if (upSurface == CubeFace.Back) "B" else if (upSurface == CubeFace.Bottom2)
                "R" else if (upSurface == CubeFace.Bottom) "D" else if (upSurface == CubeFace.CubeFaceOne) "U" else ""
        bottomLabel = if (downSurface == CubeFace.CubeFaceThree) "L" else if (downSurface == CubeFace.CubeFaceFive) "F" else
            if (downSurface == CubeFace.Back) "B" else if (downSurface == CubeFace.Bottom2)
                "R" else if (downSurface == CubeFace.Bottom) "D" else if (downSurface == CubeFace.CubeFaceOne) "U" else ""
        initialize()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (topLabel.length > 0) {
            // Letters sit half a text size from the left edge, with baselines at a quarter and
            // three quarters of the view height, plus half a text size.
            canvas.drawText(
                topLabel, textPaint.textSize / 2, (height / 4).toFloat() + textPaint.textSize / 2, textPaint
            )
        }

        if (bottomLabel.length > 0) {
            canvas.drawText(
                bottomLabel,
                textPaint.textSize / 2,
                ((height / 4).toFloat() * 3) + textPaint.textSize / 2,
                textPaint
            )
        }
    }
}

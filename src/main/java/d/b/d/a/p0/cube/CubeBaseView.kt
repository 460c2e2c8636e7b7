/*
 * Lays out a three-face cube drawing inside a square of the given width: seven points, and from
 * them the top, front and right faces as quads. After these faces exist, initRects runs. Its
 * default calls initialize, and subclasses override it to add faces before initializing.
 */
package d.b.d.a.p0.cube

import android.content.Context
import app.cube.geometry.CubeArrow
import app.cube.geometry.Point2
import app.cube.model2.Algorithm
import app.cube.model2.CubeStructure

open class CubeBaseView(context: Context, model: CubeStructure, width: Int, arrows: List<CubeArrow>, algorithms: List<Algorithm>) : CubeBase(context, model, arrows, algorithms) {


    val vertex = Array<Point2>(7) {
        Point2(0f, 0f)
    }
    val cubeWidth: Float

    init {
        // This is 0.8 * width / sqrt(3), so width 300 gives about 138.6.
        cubeWidth = (width * 0.4 * 2 / Math.sqrt(3.0).toFloat()).toFloat()
        val t: Float = Math.sqrt(3.0).toFloat()
        val startX: Float = width.toFloat() / 2
        val startY: Float = (width.toFloat() - cubeWidth * 2.0f) / 2
        val margin = cubeWidth / 8
        // This equals 0.8 * width, so vertex[1] lands at 0.9 * width and vertex[2] at 0.1 * width:
        // 270 and 30 for width 300.
        val offsetComponent = (t * cubeWidth)
        vertex[0] = Point2(startX, startY + margin)
        vertex[1] = Point2((width.toFloat() + offsetComponent) / 2, startY + cubeWidth / 2)
        vertex[2] = Point2((width.toFloat() - offsetComponent) / 2, startY + cubeWidth / 2)
        vertex[3] = Point2(startX, startY + cubeWidth - margin)
        val marginLarge = cubeWidth / 12
        vertex[4] = Point2(vertex[2].x + marginLarge, vertex[2].y + cubeWidth)
        vertex[5] = Point2(startX, startY + cubeWidth + cubeWidth)
        vertex[6] = Point2(vertex[1].x - marginLarge, vertex[4].y)

        topRect = quad(vertex[0], vertex[1], vertex[2], vertex[3])
        frontRect = quad(vertex[2], vertex[3], vertex[4], vertex[5])
        rightRect = quad(vertex[3], vertex[1], vertex[5], vertex[6])

        initRects()
    }

    open fun initRects() {
        initialize()
    }
}

/*
 * Adds left, back and down faces to the base cube drawing, built from seven points: base vertices,
 * with vertex[0].offset(cubeWidth) in the fourth slot, each passed through Point2.offset with 2 *
 * cubeWidth + cubeWidth / 12. The base constructor calls initRects, which is empty here, so
 * initialize runs only once these extra quads exist.
 */
package d.b.d.a.p0.cube

import android.content.Context
import app.cube.geometry.CubeArrow
import app.cube.geometry.Point2
import app.cube.model2.Algorithm
import app.cube.model2.CubeStructure

class CornerCubeView(context: Context, model: CubeStructure, width: Int, arrows: List<CubeArrow>, algorithms: List<Algorithm>) : CubeBaseView(context, model, width, arrows, algorithms) {

    private val corners: List<Point2>

    init {
        // With cubeWidth 120 this is 240 + 10 = 250.
        val offset = cubeWidth + cubeWidth + cubeWidth / 12
        corners = listOf<Point2>(
            vertex[0],
            vertex[1],
            vertex[2],
            vertex[0].offset(cubeWidth),
            vertex[4],
            vertex[5],
            vertex[6]
        ).map<Point2, Point2> { it.offset(offset) }




        leftRect = quad(corners[0], corners[2], corners[3], corners[4])
        backRect = quad(corners[3], corners[6], corners[0], corners[1])
        downRect = quad(corners[4], corners[5], corners[3], corners[6])

        initialize()
    }

    override fun initRects() {
    }

    fun getData(): List<Point2> {
        return corners
    }
}

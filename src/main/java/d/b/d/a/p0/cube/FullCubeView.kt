/*
 * Reworks the surface view's faces. It builds a down face by passing each top tile through shrink,
 * and it overwrites edge rows of the front, left, right and back faces with shrunk tiles taken
 * from other rows. The faces are copied into mutable lists first and written back together.
 * initialize runs only after all five faces are replaced.
 */
package d.b.d.a.p0.cube

import android.content.Context
import app.cube.geometry.CubeArrow
import app.cube.geometry.Quad
import app.cube.model2.Algorithm
import app.cube.model2.CubeStructure
import timber.log.Timber

class FullCubeView(context: Context, model: CubeStructure, width: Int, arrows: List<CubeArrow>, algorithms: List<Algorithm>) : CubeSurfaceView(context, model, width, arrows, algorithms) {

    override fun refreshLabels() {
        // do nothing
    }

    init {
        val down = ArrayList<ArrayList<Quad>>()

        val front = frontRect!!.map { it.toMutableList() }.toMutableList();
        val left = leftRect!!.map { it.toMutableList() }.toMutableList();
        val right = rightRect!!.map { it.toMutableList() }.toMutableList();
        val back = backRect!!.map { it.toMutableList() }.toMutableList();

        val l = size - 1
        // l2 / 2 is the constructor width, so every shrink call below receives width.
        val l2 = width * 2f
        // The down face is the top face moved one view-width down, into the lower picture
        for (i in 0 until size) {
            val row = ArrayList<Quad>()
            for (j in 0 until size) {
                Timber.d(
                    topRect!!.get(i).get(j)!!.toString() + "  " + topRect!!.get(i).get(
                        j
                    )!!.shrink(l2 / 2)
                )
                row.add(topRect!!.get(i).get(j)!!.shrink(l2 / 2))
            }
            down.add(row)
        }

        // Copy shrunk edge rows between the side faces
        for (i in 0 until size) {
            // Front's last row is read from back's last row before back's first row is
            // overwritten. With size 1, l is 0, so back[0][0] gets the front tile already replaced
            // on this pass. Null tiles stay null through ?.shrink.
            front[l][i] = back[l][i]?.shrink(l2 / 2)
            left[l][size - i - 1] = left[0][i]?.shrink(l2 / 2)
            right[l][i] = right[0][size - i - 1]?.shrink(l2 / 2)
            back[0][i] = front[0][i]?.shrink(l2 / 2)
        }

        backRect = back
        rightRect = right
        frontRect = front
        leftRect = left
        downRect = down

        initialize()
    }
}

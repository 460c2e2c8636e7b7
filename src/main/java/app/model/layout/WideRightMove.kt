/*
 * Corner slice for the Rw turn on the left axis with the false flag, moving the pieces that touch
 * the right surface. Each getter builds coordinates in cycle order, replaces each with the model
 * piece of equal coordinate and drops any not found. Its inverse negates the count.
 */
package app.model.layout

import app.cube.base.ColorMap
import puzzle.cube.notation.Turn
import app.model.layout.Surface.DownSurface
import app.model.layout.Surface.LeftSurface
import app.model.layout.Surface.RightSurface
import app.model.layout.Surface.UpSurface

class WideRightMove(count: Int) : CornerSlice(BeltadexAxis.Left(false), count) {

    override val code: Int
        get() = 311

    override fun inverse(): Turn =
        WideRightMove(-count)

    /**
     * Every corner contains RightSurface; order up-left, left-down, down-up fixes the cycle.
     */
    override fun getCornerCycles(model: BeltadexModel): List<List<ColorMap<*>>> {
        val corners = model.corners
        return listOf(
            cornerOf(RightSurface, UpSurface, LeftSurface),
            cornerOf(RightSurface, LeftSurface, DownSurface),
            cornerOf(RightSurface, DownSurface, UpSurface)
        ).mapNotNull { coordinate ->
            corners.find { it.coordinate == coordinate }
        }.let { listOf(it) }
    }

    /**
     * Each edge pairs RightSurface with up, left, then down, in cycle order.
     */
    override fun getEdgeCycles(model: BeltadexModel): List<List<ColorMap<*>>> {
        val edges = model.edges
        return listOf(
            edgeOf(RightSurface, UpSurface),
            edgeOf(RightSurface, LeftSurface),
            edgeOf(RightSurface, DownSurface)
        ).mapNotNull { coordinate ->
            edges.find { it.coordinate == coordinate }
        }.let { listOf(it) }

    }

    /**
     * Three independent cycles. Right-face centers run 0, 2, 1, not ascending. Adjacent cycles mix
     * indices: up 0, left 1, down 1; then up 2, left 0, down 2. A missing center shortens only its
     * own cycle.
     */
    override fun getCenterCycles(model: BeltadexModel): List<List<ColorMap<*>>> {
        return listOf(
            // centers of the right face
            listOf(
                centerOf(RightSurface, 0),
                centerOf(RightSurface, 2),
                centerOf(RightSurface, 1)
            ).mapNotNull { coordinate ->
                model.centers.find { it.coordinate == coordinate }
            },
            // adjacent centers carried along by the wide layer
            listOf(
                centerOf(UpSurface, 0),
                centerOf(LeftSurface, 1),
                centerOf(DownSurface, 1)
            ).mapNotNull { coordinate ->
                model.centers.find { it.coordinate == coordinate }
            },
            listOf(
                centerOf(UpSurface, 2),
                centerOf(LeftSurface, 0),
                centerOf(DownSurface, 2)
            ).mapNotNull { coordinate ->
                model.centers.find { it.coordinate == coordinate }
            }
        )
    }

    /**
     * Symbol used when the move is written out.
     */
    override val symbol: String
        get() = "Rw"

}

/*
 * Corner slice for the Dw turn on the up axis with the false flag, moving every listed piece that
 * touches the down surface. Corners, edges and centers are each given as lists of cycles built
 * from coordinates in cycle order; each coordinate is matched to the model piece with an equal
 * coordinate, and any not found is dropped, so a cycle can come back short. Its inverse is the
 * same move with negated count.
 */
package app.model.layout

import app.cube.base.ColorMap
import puzzle.cube.notation.Turn
import app.model.layout.Surface.DownSurface
import app.model.layout.Surface.LeftSurface
import app.model.layout.Surface.RightSurface
import app.model.layout.Surface.UpSurface

class WideDownMove(count: Int) : CornerSlice(BeltadexAxis.Up(false), count) {

    override val code: Int
        get() = 308

    /**
     * Negating count reverses the direction of every cycle below.
     */
    override fun inverse(): Turn =
        WideDownMove(-count)

    /**
     * All three corners contain DownSurface; order up-right, left-right, up-left fixes the cycle.
     */
    override fun getCornerCycles(model: BeltadexModel): List<List<ColorMap<*>>> {
        val corners = model.corners
        return listOf(
            cornerOf(UpSurface, RightSurface, DownSurface),
            cornerOf(LeftSurface, RightSurface, DownSurface),
            cornerOf(UpSurface, LeftSurface, DownSurface)
        ).mapNotNull { coordinate ->
            corners.find { it.coordinate == coordinate }
        }.let { listOf(it) }
    }

    /**
     * Each edge pairs DownSurface with up, right, then left, in cycle order.
     */
    override fun getEdgeCycles(model: BeltadexModel): List<List<ColorMap<*>>> {
        val edges = model.edges
        return listOf(
            edgeOf(DownSurface, UpSurface),
            edgeOf(DownSurface, RightSurface),
            edgeOf(DownSurface, LeftSurface)
        ).mapNotNull { coordinate ->
            edges.find { it.coordinate == coordinate }
        }.let { listOf(it) }

    }

    /**
     * Returns three independent cycles: down-face centers 0, 1, 2; then index 1 on up, right,
     * left; then index 2 on the same surfaces. Each is filtered on its own, so a missing center
     * shortens only its own cycle.
     */
    override fun getCenterCycles(model: BeltadexModel): List<List<ColorMap<*>>> {
            return listOf(
                // centers of the down face
                listOf(
                    centerOf(DownSurface, 0),
                    centerOf(DownSurface, 1),
                    centerOf(DownSurface, 2)
                ).mapNotNull { coordinate ->
                    model.centers.find { it.coordinate == coordinate }
                },
                // adjacent centers carried along by the wide layer
                listOf(
                    centerOf(UpSurface, 1),
                    centerOf(RightSurface, 1),
                    centerOf(LeftSurface, 1)
                ).mapNotNull { coordinate ->
                    model.centers.find { it.coordinate == coordinate }
                },
                listOf(
                    centerOf(UpSurface, 2),
                    centerOf(RightSurface, 2),
                    centerOf(LeftSurface, 2)
                ).mapNotNull { coordinate ->
                    model.centers.find { it.coordinate == coordinate }
                }
            )
        }

    /**
     * Symbol used when the move is written out.
     */
    override val symbol: String
        get() = "Dw"
}

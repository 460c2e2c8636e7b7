/*
 * Builds piece cycles for moves that hold one corner fixed and cycle others. cornerPieces looks up
 * the corners named by pairs, and getPieceCycles takes the center and corner cycles from
 * RotationMove, keeps or reverses them by count % 3, and drops them all for whole turns.
 */
package app.cube.moves

import app.cube.base.ColorMap
import app.cube.base.Twist

/**
 * Move that keeps the corner at the first coordinate of [pairs] in place
 * and cycles the corners at the remaining coordinates.
 */
sealed class SliceMove(
    axis: Axis,
    count: Int
) : RotationMove(axis, count) {
    override fun getPieceCycles(model: Twist<*, *>): List<List<ColorMap<*>>> {
        val baseResult = super.getPieceCycles(model)

        // E.g. count 4 gives 1 and keeps the cycles, 2 or -1 reverses each one, and 3 gives none.
        return when (count % 3) {
            1, -2 -> baseResult
            -1, 2 -> flattenPairs(baseResult)
            else -> listOf()
        }

    }

    override fun cornerPieces(model: CubeModel): List<List<PieceModel>> {
        val surfaces = pairs()
        val singleCorners = model.corners.firstOrNull { it.coordinate == surfaces.first }
        if (singleCorners == null) {
            val result = surfaces.second.mapNotNull { surface ->
                model.corners.firstOrNull { it.coordinate == surface }
            }.toList()
            return listOf(result)
        } else {
            val result = surfaces.second.mapNotNull { surface ->
                model.corners.firstOrNull { it.coordinate == surface }
            }.toList()
            return listOf(listOf(singleCorners), result)
        }
    }

    abstract fun pairs(): Pair<SurfaceTriple, List<SurfaceTriple>>
}

package app.cube.moves

import app.cube.base.ColorMap
import app.cube.base.Twist
import puzzle.cube.notation.Turn
import app.flow.AppConfig

/**
 * Base for moves that cycle groups of center pieces and corner pieces.
 */
abstract class RotationMove(
    axis: Axis,
    count: Int
) : Turn(axis, count) {

    override fun getIndices(): List<Int> =
        listOf(getType(), count)

    override fun getPrefix(): String {
        return if (AppConfig.debugMode)
            longName
        else
            shortName
    }

    /**
     * Center groups come first, then the subclass's corner groups. Centers absent from the model
     * are dropped, so a group may be shorter than its surface list.
     */
    override fun getPieceCycles(model: Twist<*, *>): List<List<ColorMap<*>>> {
        // Any other model type yields no cycles instead of failing.
        if (model !is CubeModel) return listOf()
        // Each surface group becomes the centers whose coordinate lies on those surfaces
        return surfaceGroups
            .map { group ->
                group.map { surface -> CenterCoordinate(surface) }
                    .mapNotNull { coordinate -> model.centers.firstOrNull { it.coordinate == coordinate } }
            } +
                cornerPieces(model)
    }

    fun createSurfaceTriple(first: SkewbFace, second: SkewbFace, third: SkewbFace) =
        SurfaceTriple(first, second, third)

    /**
     * Reversing each group runs its cycle the other way round.
     */
    fun flattenPairs(groups: List<List<ColorMap<*>>>) = groups.map { pair -> pair.reversed() }

    abstract val shortName: String
    abstract val longName: String
    abstract fun cornerPieces(model: CubeModel): List<List<PieceModel>>

    abstract val surfaceGroups: List<List<SkewbFace>>

}

/**
 * A four-place cycle as moved by [count] quarter turns: itself for 1 (or -3), reversed for -1 (or
 * 3), two swaps for a half turn and nothing for a whole turn.
 */
fun <T> quarterTurnCycles(cycle: List<T>, count: Int): List<List<T>> = when (Math.floorMod(count, 4)) {
    1 -> listOf(cycle)
    3 -> listOf(cycle.reversed())
    2 -> listOf(listOf(cycle[0], cycle[2]), listOf(cycle[1], cycle[3]))
    else -> listOf()
}

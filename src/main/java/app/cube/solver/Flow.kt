package app.cube.solver

/**
 * The case tables' ranking helper under the name the case registries call it by.
 */
object Flow {
    fun permutationRank(pieces: List<Int>, affected: List<Int>, rotation: Boolean = false): Int =
        app.flow.permutationRank(pieces, affected, rotation)
}

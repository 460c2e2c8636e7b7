/*
 * Builds the piece cycles of a whole-puzzle or partial turn. CubeAxisType.cycles traces the places
 * of the solved model that move, then each place is matched to the piece the given model holds
 * there.
 */
package app.cube.model

import app.cube.base.ColorMap

/**
 * Turn of every piece that does not touch [fixed] (the whole puzzle when it is null) about [axis].
 */
abstract class PartTurn(axis: CubeAxisType, count: Int, private val fixed: Surface?) : SliceBase(axis, count) {

    override fun getIndices(): List<Int> = listOf(getType(), count)

    private fun moves(place: SurfaceCoordinate) = fixed == null || fixed !in place.surfaces

    /**
     * Cycles are traced on the solved model's places, and pieces are looked up by coordinate. A
     * place with no matching piece is dropped from its group.
     */
    private fun <T : ColorMap<Surface>> groups(places: List<T>, pieces: List<T>): List<List<T>> =
        (axis as CubeAxisType).cycles(places.map { it.coordinate as SurfaceCoordinate }, count, ::moves)
            .map { group -> group.mapNotNull { place -> pieces.find { it.coordinate == place } } }

    override fun findCenterGroups(model: CubeModel): List<List<Center>> =
        groups(CubeAxisType.model.centers, model.centers)

    override fun mapCornerGroups(model: CubeModel): List<List<Corner>> =
        groups(CubeAxisType.model.corners, model.corners)

    override fun mapEdgeGroups(model: CubeModel): List<List<Edge>> =
        groups(CubeAxisType.model.edges, model.edges)
}

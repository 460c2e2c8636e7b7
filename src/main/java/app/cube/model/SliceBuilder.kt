/*
 * Resolves a slice description into concrete piece groups of a CubeModel. Subclasses name an
 * origin surface and coordinate groups, and the mapping methods look those up in the model's piece
 * lists.
 */
package app.cube.model

abstract class SliceBuilder(
    spec: CubeAxisType,
    n: Int,
) : SliceBase(spec, n) {

    override fun getIndices(): List<Int> = listOf(
        getType(),
        count
    )

    abstract fun getOrigin(): Surface

    abstract fun getCornerGroups(): List<List<CornerCoordinate>>

    abstract fun getEdgeGroups(): List<List<EdgeCoordinate>>

    /**
     * Yields at most one group holding one center: the first whose colours include the origin, or
     * an empty list if none does.
     */
    override fun findCenterGroups(model: CubeModel): List<List<Center>> {
        val origin = getOrigin()
        return model.centers
            .find { it.colors.containsKey(origin) }?.let {
                listOf(listOf(it))
            } ?: emptyList()
    }

    /**
     * Each coordinate is found by a linear search. Unmatched coordinates are dropped, so a group
     * can come back shorter or empty.
     */
    override fun mapCornerGroups(model: CubeModel): List<List<Corner>> =
        getCornerGroups().map { group ->
            group.mapNotNull { coord -> model.corners.find { it.coordinate == coord } }
        }

    override fun mapEdgeGroups(model: CubeModel): List<List<Edge>> =
        getEdgeGroups().map { group ->
            group.mapNotNull { coord -> model.edges.find { it.coordinate == coord } }
        }
}

package app.cube.model

/**
 * Turn of the layer of one face: the corners and edges touching [face] cycle about its axis.
 */
abstract class LayerTurn(face: Surface, count: Int) : SliceBuilder(CubeAxisType.Face(face), count) {

    override fun getOrigin(): Surface = (axis as CubeAxisType).surface

    override fun getCornerGroups(): List<List<CornerCoordinate>> =
        (axis as CubeAxisType).cycles(CubeAxisType.model.corners.map { it.surfaces }, count) { getOrigin() in it.surfaces }

    override fun getEdgeGroups(): List<List<EdgeCoordinate>> =
        (axis as CubeAxisType).cycles(CubeAxisType.model.edges.map { it.surfaces }, count) { getOrigin() in it.surfaces }
}

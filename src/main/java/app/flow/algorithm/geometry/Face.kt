package app.flow.algorithm.geometry

/**
 * A flat polygon of a puzzle drawing, given by its corners in drawing order.
 */
abstract class Face(corners: List<Point2>) {

    private val corners: List<Point2> = corners.toList()

    /**
     * The corners in the order they were given.
     */
    fun points(): List<Point2> = corners

    /**
     * The face itself, as a Face2 takes its outline.
     */
    fun shape(): Face = this

    /**
     * The corners, which identify the face; a Face2 is built from them.
     */
    fun id(): List<Point2> = corners

    /**
     * A face of the same kind with every corner turned by [angle] degrees about [center].
     */
    fun rotate(center: Point2, angle: Int): Face = create(corners.map { it.rotate(center, angle) })

    /**
     * A face of the same kind with every corner moved by [offSetX] and [offSetY].
     */
    open fun translate(offSetX: Float, offSetY: Float): Face = create(corners.map { it.transform(offSetX, offSetY) })

    /**
     * The mean of the corners.
     */
    fun center(): Point2 = Point2(corners.map { it.x }.average().toFloat(), corners.map { it.y }.average().toFloat())

    protected abstract fun create(points: List<Point2>): Face

    /**
     * A corner of a face, by face and corner index; an end of an arrow drawn over the puzzle.
     */
    data class Vertex(val face: Int, val index: Int)

    /**
     * A side of a face, between corners [index] and [index] + 1; an end of an arrow drawn over the
     * puzzle.
     */
    data class Edge(val face: Int, val index: Int)
}

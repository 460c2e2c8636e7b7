/*
 * A three-cornered face; create rebuilds moved or turned copies as triangles.
 */
package app.flow.algorithm.geometry

/**
 * A three-cornered face; corners in drawing order.
 */
class TriangleFace(p1: Point2, p2: Point2, p3: Point2) : Face(listOf(p1, p2, p3)) {
    override fun create(points: List<Point2>): Face = TriangleFace(points[0], points[1], points[2])

    /**
     * The cast holds because create always builds a TriangleFace.
     */
    override fun translate(offSetX: Float, offSetY: Float): TriangleFace = create(points().map { it.transform(offSetX, offSetY) }) as TriangleFace
}

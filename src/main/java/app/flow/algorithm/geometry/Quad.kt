package app.flow.algorithm.geometry

/**
 * A four-cornered face; corners in drawing order.
 */
class Quad(p1: Point2, p2: Point2, p3: Point2, p4: Point2) : Face(listOf(p1, p2, p3, p4)) {
    override fun create(points: List<Point2>): Face = Quad(points[0], points[1], points[2], points[3])
}

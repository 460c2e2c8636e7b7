/*
 * Pairs two TriangleMesh objects on cloned copies of three corners, one in each winding order,
 * with the given color and SquareShape as the shape type.
 */
package app.puzzle.render

import app.cube.base.ThemeColor
import org.rajawali3d.math.vector.Vector3

class DoubleSidedTriangle(
    vector1: Vector3,
    vector2: Vector3,
    vector3: Vector3,
    color: ThemeColor
) : FaceStep(
    TriangleMesh(vector1.clone(), vector2.clone(), vector3.clone(), true),
    TriangleMesh(vector1.clone(), vector2.clone(), vector3.clone(), false),
    color,
    ShapeType.SquareShape
)

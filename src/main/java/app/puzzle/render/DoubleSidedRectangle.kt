/*
 * Builds the same pair of opposite-winding QuadMesh objects as a square face, from cloned corners,
 * but passes RectangleShape with the color.
 */
package app.puzzle.render

import app.cube.base.ThemeColor
import org.rajawali3d.math.vector.Vector3

class DoubleSidedRectangle(
    vector1: Vector3,
    vector2: Vector3,
    vector3: Vector3,
    vector4: Vector3,
    color: ThemeColor
) : FaceStep(
    QuadMesh(
        vector1.clone(), vector2.clone(), vector3.clone(), vector4.clone(), true
    ),
    QuadMesh(
        vector1.clone(), vector2.clone(), vector3.clone(), vector4.clone(), false
    ),
    color,
    ShapeType.RectangleShape
)

/*
 * Pairs two apex-textured meshes on cloned copies of three corners, the first in the given winding
 * and the second reversed, with the color and TriangleShape.
 */
package app.puzzle.render

import app.cube.base.ThemeColor
import org.rajawali3d.math.vector.Vector3

class DoubleSidedApexTriangle(
    vector1: Vector3,
    vector2: Vector3,
    vector3: Vector3,
    color: ThemeColor
) : FaceStep(
    ApexTriangleMesh(vector1.clone(), vector2.clone(), vector3.clone(), true),
    ApexTriangleMesh(vector1.clone(), vector2.clone(), vector3.clone(), false),
    color,
    ShapeType.TriangleShape
){}

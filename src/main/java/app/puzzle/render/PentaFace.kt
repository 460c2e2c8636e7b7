package app.puzzle.render

import app.cube.base.ThemeColor
import org.rajawali3d.math.vector.Vector3

/**
 * A pentagon face with front and back copies of opposite winding, each built from its own vertex
 * clones and textured with PentagonShape. Vertex order as PentagonMesh takes it.
 */
class PentaFace(
    vector1: Vector3,
    vector2: Vector3,
    vector3: Vector3,
    vector4: Vector3,
    vector5: Vector3,
    color: ThemeColor
) : FaceStep(
    PentagonMesh(vector1.clone(), vector2.clone(), vector3.clone(), vector4.clone(), vector5.clone(), true),
    PentagonMesh(vector1.clone(), vector2.clone(), vector3.clone(), vector4.clone(), vector5.clone(), false),
    color,
    ShapeType.PentagonShape
)

package app.puzzle.render

import org.rajawali3d.Object3D
import org.rajawali3d.math.vector.Vector3

/**
 * A flat pentagon drawn as a fan of three triangles from the first vertex. The vertices come as
 * apex, then two mirrored pairs: the outline runs 1, 2, 3, 4, 5 as vector1, vector2, vector4,
 * vector5, vector3. The texture coordinates follow the pentagon PentagonShape draws, apex at the
 * middle of the top edge.
 */
class PentagonMesh(
    vector1: Vector3,
    vector2: Vector3,
    vector3: Vector3,
    vector4: Vector3,
    vector5: Vector3,
    valid: Boolean
) : Object3D() {
    init {
        val tmpVertices = listOf(vector1, vector2, vector3, vector4, vector5)
            .flatMap { listOf(it.x, it.y, it.z) }
            .map { it.toFloat() }
            .toFloatArray()
        val tmpTextureCoordinates = floatArrayOf(
            0.5f, 1f,
            1f, 0.619f,
            0f, 0.619f,
            0.809f, 0f,
            0.191f, 0f
        )
        // Front and back take the same three triangles with opposite winding.
        val tmpIndices = if (valid) {
            intArrayOf(0, 1, 3, 0, 3, 4, 0, 4, 2)
        } else {
            intArrayOf(0, 3, 1, 0, 4, 3, 0, 2, 4)
        }
        setData(
            tmpVertices,
            null,  // no normals
            tmpTextureCoordinates,
            null,  // no vertex colors
            tmpIndices,
            true
        )
    }
}

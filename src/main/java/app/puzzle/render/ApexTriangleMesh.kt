/*
 * Builds a one-triangle Rajawali mesh from three corner vectors, with texture coordinates that put
 * the first corner at the top centre of the texture and the other two at its bottom corners.
 */
package app.puzzle.render

import org.rajawali3d.Object3D
import org.rajawali3d.math.vector.Vector3

class ApexTriangleMesh(
    vector1: Vector3, vector2: Vector3, vector3: Vector3,
    valid: Boolean
) : Object3D() {

    init {

        val v = listOf(
            vector1.x,vector1.y,vector1.z,
            vector2.x,vector2.y,vector2.z,
            vector3.x,vector3.y,vector3.z
        ).map {
            it.toFloat()
        }

        val tmpVertices = v.toFloatArray()

        val tmpTextureCoordinates = floatArrayOf(
            0.5f, 1f,
            0f, 0f,
            1f, 0f
        )
        val tmpIndices = IntArray(3)

        // When valid is true the order is 0,1,2; otherwise indices 1 and 2 swap, which reverses
        // the winding so the triangle faces the opposite side.
        if (valid) {
            tmpIndices[0] = 0
            tmpIndices[1] = 1
            tmpIndices[2] = 2
        } else {
            tmpIndices[0] = 0
            tmpIndices[1] = 2
            tmpIndices[2] = 1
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

/*
 * Builds a four-corner Rajawali mesh drawn as a triangle strip; the first two corners map to
 * texture v=1 and the last two to v=0.
 */
package app.puzzle.render

import android.opengl.GLES20
import org.rajawali3d.Object3D
import org.rajawali3d.math.vector.Vector3

class QuadMesh(
    vector1: Vector3,
    vector2: Vector3,
    vector3: Vector3,
    vector4: Vector3,
    valid: Boolean
) : Object3D() {
    init {
        // In a strip, indices a,b,c,d form triangles (a,b,c) and (b,c,d), so vector1 and vector4
        // are opposite corners with the shared edge between vector2 and vector3.
        setDrawingMode(GLES20.GL_TRIANGLE_STRIP)
        val v = listOf(
            vector1.x, vector1.y, vector1.z,
            vector2.x, vector2.y, vector2.z,
            vector3.x, vector3.y, vector3.z,
            vector4.x, vector4.y, vector4.z
        ).map {
            it.toFloat()
        }
        val tmpVertices = v.toFloatArray()
        val tmpTextureCoordinates = floatArrayOf(
            0f, 1f,
            1f, 1f,
            0f, 0f,
            1f, 0f
        )
        val tmpIndices = IntArray(4)
        // The valid order 0,2,1,3 swaps the middle pair of the plain 0,1,2,3 order, which reverses
        // the winding of both strip triangles.
        if (valid) {
            tmpIndices[0] = 0
            tmpIndices[1] = 2
            tmpIndices[2] = 1
            tmpIndices[3] = 3
        } else {
            tmpIndices[0] = 0
            tmpIndices[1] = 1
            tmpIndices[2] = 2
            tmpIndices[3] = 3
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

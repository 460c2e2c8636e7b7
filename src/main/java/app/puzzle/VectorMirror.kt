package app.puzzle

import org.rajawali3d.math.vector.Vector3

/**
 * Reflects the point in place through the plane x = 0 (the puzzle drawings use the mirror images of
 * shared points for the symmetric side of a face).
 */
fun Vector3.mirrorX(): Vector3 {
    x = -x
    return this
}

/**
 * Reflects the point in place through the plane y = 0.
 */
fun Vector3.mirrorY(): Vector3 {
    y = -y
    return this
}

/**
 * Reflects the point in place through the plane z = 0.
 */
fun Vector3.mirrorZ(): Vector3 {
    z = -z
    return this
}

/**
 * Scales the point in place to unit length.
 */
fun normalize(vector: Vector3): Vector3 {
    vector.normalize()
    return vector
}

package app.core.cube.rotation

/** CubeShapeP under the name its callers import. */
typealias RotationX = app.cube.model2.CubeShapeP

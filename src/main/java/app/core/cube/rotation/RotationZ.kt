package app.core.cube.rotation

/** CubeShapeR2 under the name its callers import. */
typealias RotationZ = app.cube.model2.CubeShapeR2

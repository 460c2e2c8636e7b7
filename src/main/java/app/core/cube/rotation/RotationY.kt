package app.core.cube.rotation

/** CubeShapeQ2 under the name its callers import. */
typealias RotationY = app.cube.model2.CubeShapeQ2

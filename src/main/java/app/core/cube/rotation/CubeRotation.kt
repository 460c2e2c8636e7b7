package app.core.cube.rotation

/** CubeAxisReducer under the name its callers import. */
typealias CubeRotation = app.cube.model2.CubeAxisReducer

package app.cube.geometry

/**
 * The drawing geometry under the package name the cube views import it from.
 */
typealias Point2 = app.flow.algorithm.geometry.Point2
typealias Quad = app.flow.algorithm.geometry.Quad

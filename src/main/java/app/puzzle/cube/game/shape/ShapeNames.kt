package app.puzzle.cube.game.shape

/**
 * The drawing geometry under the package name the megaminx layout imports it from.
 */
typealias Arrow2 = app.flow.algorithm.geometry.Arrow2
typealias Face2 = app.flow.algorithm.geometry.Face2
typealias FaceMap = app.flow.algorithm.geometry.FaceMap
typealias Point2 = app.flow.algorithm.geometry.Point2

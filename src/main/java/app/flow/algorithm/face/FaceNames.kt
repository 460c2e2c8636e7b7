package app.flow.algorithm.face

/**
 * The drawing geometry under the package name the puzzle views import it from.
 */
typealias Face = app.flow.algorithm.geometry.Face
typealias Arrow2 = app.flow.algorithm.geometry.Arrow2
typealias Point2 = app.flow.algorithm.geometry.Point2

package app.flow.algorithm.shape

/**
 * The drawing geometry under the package name the Skewb net view imports it from.
 */
typealias Arrow2 = app.flow.algorithm.geometry.Arrow2
typealias Face = app.flow.algorithm.geometry.Face
typealias Face2 = app.flow.algorithm.geometry.Face2
typealias FaceMap = app.flow.algorithm.geometry.FaceMap
typealias Point2 = app.flow.algorithm.geometry.Point2
typealias Quad = app.flow.algorithm.geometry.Quad
typealias TriangleFace = app.flow.algorithm.geometry.TriangleFace

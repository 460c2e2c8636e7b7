package app.core.puzzle.geometry

/** Point2 under the name its callers import. */
typealias Point = app.flow.algorithm.geometry.Point2

package com.cube.puzzle.app.geometry

/**
 * The drawing geometry under the package name the arrow layouts import it from.
 */
typealias Point2 = app.flow.algorithm.geometry.Point2
typealias Arrow2 = app.flow.algorithm.geometry.Arrow2

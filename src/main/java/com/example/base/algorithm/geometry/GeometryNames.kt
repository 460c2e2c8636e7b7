package com.example.base.algorithm.geometry

/**
 * The drawing geometry under the package name the tile drawers import it from.
 */
typealias Point2 = app.flow.algorithm.geometry.Point2
typealias FaceMap = app.flow.algorithm.geometry.FaceMap
typealias Face2 = app.flow.algorithm.geometry.Face2

package com.milerix.base.algorithm.cube

/** CubeStructure under the name its callers import. */
typealias CubeModel = app.cube.model2.CubeStructure

package com.milerix.base.algorithm.skewb

/** CubeModel under the name its callers import. */
typealias SkewbModel = app.cube.moves.CubeModel

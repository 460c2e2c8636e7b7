package com.milerix.base.algorithm

/** RegisterFactory under the name its callers import. */
typealias AlgorithmParser = app.cube.RegisterFactory

package com.milerix.base.algorithm.moves

/**
 * A skewb corner piece, as the corner renderer names it.
 */
typealias SkewbModel = app.cube.moves.PieceModel

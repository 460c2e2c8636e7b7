package app.cube.geometry

import app.flow.algorithm.geometry.Arrow2

/**
 * An arrow of a flat cube picture: from one piece's sticker to another's.
 */
typealias CubeArrow = Arrow2

package app.flow.algorithm.geometry

import app.cube.base.Coordinate
import app.cube.base.Piece

/**
 * An arrow of a case picture: from the sticker on [startSurface] of the piece at [start] to the
 * sticker on [endSurface] of the piece at [end].
 */
class Arrow2(val start: Coordinate<*>, val startSurface: Piece, val end: Coordinate<*>, val endSurface: Piece)

package app.puzzles.base

import app.cube.base.Piece

/**
 * The OR of the pieces' masks, under the package name its callers import it from.
 */
fun <T : Piece> bitwiseOrAll(vararg surfaces: T): Int = app.flow.bitwiseOrAll(*surfaces)

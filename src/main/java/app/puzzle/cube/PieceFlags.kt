package app.puzzle.cube

import app.cube.base.Piece

/** The pieces' flags or-ed together (see app.flow.bitwiseOrAll). */
fun <T : Piece> bitwiseOrAll(vararg surfaces: T): Int = app.flow.bitwiseOrAll(*surfaces)

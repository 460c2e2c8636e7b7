package app

import app.cube.base.Piece
import app.flow.bitwiseOrAll as maskOf

/**
 * The OR of the pieces' masks, as the scramblers call it on an array of faces.
 */
fun <T : Piece> Array<T>.bitwiseOrAll(): Int = maskOf(*this)

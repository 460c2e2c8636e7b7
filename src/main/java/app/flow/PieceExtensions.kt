package app.flow

import app.cube.base.Piece

// Kept apart from AppExtensionsKt so the helpers there build without the puzzle model
fun <T : Piece> bitwiseOrAll(vararg surfaces: T): Int {
    return surfaces.map { it.getMask() }.reduce { acc, i -> acc or i }
}

// The same OR for a caller that hands the faces over as one array
@JvmName("bitwiseOrAllOf")
fun <T : Piece> bitwiseOrAll(surfaces: Array<T>): Int = bitwiseOrAll(*surfaces)

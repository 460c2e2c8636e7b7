/*
 * Supplies PackedOrientation with integers read lazily, once, from the file HintCache returns for
 * tablePath.
 */
package app.cube.coords.loader

import app.cube.coords.HintCache
import app.cube.coords.PackedOrientation

open class FileCoordinateTable(
    val tablePath: String
) : PackedOrientation() {

    // the table file is a sequence of big-endian 32-bit integers
    override fun packedData(): List<Int> = packedWords

    private val packedWords by lazy {
        HintCache.fileFor(tablePath).inputStream().run {
            val byteData = readBytes().also { close() }

            // Each byte is masked with 0xFF before shifting, so sign extension cannot leak into
            // higher bits; bytes 00 00 01 02 give 258.
            byteData.indices.step(4).map {
                ((byteData[it].toInt() and 0xFF shl 24) or
                        (byteData[it + 1].toInt() and 0xFF shl 16) or
                        (byteData[it + 2].toInt() and 0xFF shl 8) or
                        (byteData[it + 3].toInt() and 0xFF))
            }
        }
    }
}

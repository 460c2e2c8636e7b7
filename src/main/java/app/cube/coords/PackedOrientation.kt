package app.cube.coords

abstract class PackedOrientation {
    abstract fun packedData(): List<Int>

    // Each list element packs eight 4-bit values.
    fun nibbleAt(index: Int): Int {
        // For index 11, this reads word 1, shifts by 12 bits and returns bits 12 to 15. A negative
        // index fails on the list access.
        val word = packedData()[index shr 3]
        val shift = (index and 0x7) shl 2
        // The mask also strips sign-extension bits that shr copies in when reading the top nibble.
        return (word shr shift) and 0xF
    }
}

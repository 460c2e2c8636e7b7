/*
 * Builds PieceSet scrambles from move tables that are read lazily from cached files. Each table
 * val loads the file named by its HintCache key on first access, as rows of
 * CubeTables.moveIndexes.size 16-bit values; a missing or unreadable file surfaces as an exception
 * from that first access. Each create function picks one table and pairs it with index data. The
 * first two list every coordinate index whose affected digits are zero, and the third ranks the
 * affected pieces into a single permutation index.
 */
package app.cube.coords

import app.cube.coords.tables.CubeTables
import app.flow.permutationRank
import app.flow.toDigitsWithChecksum
import app.util.helpers.CommonHelpers
import java.io.FileInputStream
import kotlin.math.pow

/**
 * The file is read only when value is first asked for. Later reads reuse the same mutable rows, so
 * a change made through one caller is seen by all of them.
 */
val primaryTable: Lazy<MutableList<MutableList<Int>>?> =
    lazy(
        {
            loadPermutationTable(
                CubeTables.moveIndexes.size,
                HintCache.cornerOrientationName,
            )
        },
    )

val secondaryTable: Lazy<MutableList<MutableList<Int>>?> =
    lazy(
        {
            loadPermutationTable(
                CubeTables.moveIndexes.size,
                HintCache.cornerPermutationName,
            )
        },
    )

val fullTable: Lazy<MutableList<MutableList<Int>>?> =
    lazy(
        {
            loadPermutationTable(
                CubeTables.moveIndexes.size,
                HintCache.cornerPermutation2Name,
            )
        },
    )

val edgeTable: Lazy<MutableList<MutableList<Int>>?> =
    lazy(
        {
            loadPermutationTable(
                CubeTables.moveIndexes.size,
                HintCache.cornerPermutation6Name,
            )
        },
    )

val cornerTable: Lazy<MutableList<MutableList<Int>>?> =
    lazy(
        {
            loadPermutationTable(
                CubeTables.moveIndexes.size,
                HintCache.edgeOrientationName,
            )
        },
    )

val fourthTable: Lazy<MutableList<MutableList<Int>>?> =
    lazy(
        {
            loadPermutationTable(
                CubeTables.moveIndexes.size,
                HintCache.edgePermutationName,
            )
        },
    )

val fifthTable: Lazy<MutableList<MutableList<Int>>?> =
    lazy(
        {
            loadPermutationTable(
                CubeTables.moveIndexes.size,
                HintCache.edgePermutation4ReversedName,
            )
        },
    )

val sixthTable: Lazy<MutableList<MutableList<Int>>?> =
    lazy(
        {
            loadPermutationTable(
                CubeTables.moveIndexes.size,
                HintCache.edgePermutation1Name,
            )
        },
    )

val seventhTable: Lazy<MutableList<MutableList<Int>>?> =
    lazy(
        {
            loadPermutationTable(
                CubeTables.moveIndexes.size,
                HintCache.edgePermutation2Name,
            )
        },
    )

val fullLayerTable: Lazy<MutableList<MutableList<Int>>?> =
    lazy(
        {
            loadPermutationTable(
                CubeTables.moveIndexes.size,
                HintCache.edgePermutation3Name,
            )
        },
    )

val lastTable: Lazy<MutableList<MutableList<Int>>?> =
    lazy(
        {
            loadPermutationTable(
                CubeTables.moveIndexes.size,
                HintCache.edgePermutation6Name,
            )
        },
    )

/**
 * Uses an 8-position, 3-valued coordinate; 2187 is 3^7, the same count that listAffectedIndices
 * scans for these sizes. Returns null only if the table value is null.
 */
internal fun createPrimaryScramble(setting: PieceSpec): PieceSet? {
    val table: MutableList<MutableList<Int>>? = primaryTable.value
    return table?.let {
        PieceSet(
            setting.name,
            0,
            listAffectedIndices(setting.affected, 8, 3),
            2187,
            it,
        )
    }
}

/**
 * Same shape for 12 positions with 2 values, where 2048 is 2^11. It reads cornerTable, which loads
 * the edgeOrientationName file.
 */
internal fun createSecondaryScramble(setting: PieceSpec): PieceSet? {
    val table: MutableList<MutableList<Int>>? = cornerTable.value
    return table?.let {
        PieceSet(
            setting.name,
            0,
            listAffectedIndices(setting.affected, 12, 2),
            2048,
            it,
        )
    }
}

internal fun createFullScramble(setting: PieceSpec): PieceSet? {
    val table: MutableList<MutableList<Int>>? = fullLayerTable.value
    return table?.let {
        val range: Iterable<Int> = 0 until 12
        val initialState: MutableList<Int> = range.toMutableList()
        val affected: List<Int> = setting.affected
        val auto: Boolean? = setting.verbose
        // Ranks the identity arrangement 0..11 against the affected positions; a null verbose
        // counts as false.
        val indexes: Int = permutationRank(initialState, affected, auto ?: false)
        PieceSet(
            setting.name,
            indexes,
            listOf(indexes),
            setting.tolerance ?: CommonHelpers.divideBySizeDelta(setting.affected, 12, Combinatorics.factorial(12)),
            it,
        )
    }
}

// Collects the coordinate indices whose digits are zero at every affected position.
internal fun listAffectedIndices(
    affected: List<Int>,
    size: Int,
    orientation: Int,
): MutableList<Int> {
    val result: ArrayList<Int> = ArrayList()
    // The total number of coordinates is orientation^(size-1), e.g. 3^7 = 2187 for size 8 and
    // orientation 3. These powers are small enough to stay exact as doubles.
    val orientationCount = orientation.toDouble().pow((size - 1).toDouble()).toInt()
    // Each position fixed at zero divides the count by orientation, so with 2 affected positions
    // out of 8 the loop stops after 3^5 = 243 matches. An empty affected list keeps every index.
    val desiredCount: Double = orientation.toDouble().pow((size - affected.size - 1).toDouble())
    for (index in 0 until orientationCount) {
        // Stops scanning as soon as enough matches exist, which skips the rest of the range.
        if (result.size >= desiredCount) {
            break
        }

        val digits: List<Int> = toDigitsWithChecksum(index, size, orientation)
        val allZero: Boolean =
            affected.all { position: Int ->
                digits.get(position) == 0
            }
        if (allZero) {
            result.add(index)
        }
    }
    return result
}

// Reads rows of permutationLength big-endian 16-bit values from the cached table file.
internal fun loadPermutationTable(
    permutationLength: Int,
    locationRelativeToClass: String,
): MutableList<MutableList<Int>> {
    val fis = FileInputStream(HintCache.instance.fileFor(locationRelativeToClass))
    val input: ByteArray = fis.readBytes()
    // Each row takes two bytes per value.
    val entryLength = 2 * permutationLength
    fis.close()
    // Integer division drops any trailing partial row.
    val indexes: IntRange = 0 until input.size / entryLength
    val result: ArrayList<MutableList<Int>> = ArrayList(10)
    for (index in indexes) {
        val entrySound =
            ArrayList<Int>(
                10,
            )
        for (dataIndex in 0 until permutationLength) {
            val highByte: Int = input[2 * dataIndex + entryLength * index].toInt()
            // Masking with 0xff undoes Kotlin's signed bytes, so values run 0..65535. For example,
            // bytes 0x01 and 0x2C give 300.
            val shift: Int = (highByte and 0xff) shl 8
            val value: Int = input[index * entryLength + 2 * dataIndex + 1].toInt()
            val data = shift or (value and 0xff)
            entrySound += data
        }
        // Each row, and the outer list, are returned as new mutable copies.
        result += entrySound.toMutableList()
    }
    return result.toMutableList()
}

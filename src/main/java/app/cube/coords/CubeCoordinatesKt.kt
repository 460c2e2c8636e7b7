package app.cube.coords

import app.flow.toDigitsWithChecksum
import app.flow.parityOfInversions
import app.flow.pieceNumber
import app.flow.permutationRank
import app.flow.combinationFromIndex
import kotlin.math.floor
import kotlin.math.pow
import kotlin.random.Random

val cycleSlots = listOf(0, 1, 2, 3)

/**
 * Поворот элементов по циклу в списке pieces случайное число раз (от 0 до 3).
 * В cycleSlots - список позиций, по которым идёт цикл.
 * Параметр rotates не используется.
 */
fun cycle(pieces: List<Int>, rotates: Int?): List<Int> =
    (0 until (0 until 4).random())
        .fold(pieces) { list, _ ->
            list.toMutableList().apply {
                val slotsRange = cycleSlots
                // The scan is seeded with the piece in the last slot, so one step moves each piece
                // forward one slot: [a,b,c,d] becomes [d,a,b,c]. Only the first four scan results
                // are written back.
                val newSlots = slotsRange.scan(this.get(slotsRange[slotsRange.lastIndex])) { _, i -> this.get(i) }
                slotsRange.forEachIndexed { slotPos, pieceIndex -> this.set(pieceIndex, newSlots[slotPos]) }
            }
        }

/**
 * A random whole number from [from] up to, but not including, [until].
 */
/**
 * A random whole number in [from, until), the bound taken as it is given: an orientation over a
 * single piece asks below radix^-1, which can only give 0.
 */
fun fromNumber(from: Number, until: Number): Int = (from.toDouble() + Random.nextDouble() * (until.toDouble() - from.toDouble())).toInt()

fun decodeOrientation(enabled: List<Int>, radix: Int, outputSize: Int): List<Int> {
    val digits = toDigitsWithChecksum(
        number = fromNumber(0.0, radix.toDouble().pow(enabled.lastIndex)),
        pieceCount = enabled.size,
        base = radix
    )

    // Positions not listed in enabled keep orientation 0. Every entry of enabled must be below
    // outputSize.
    val digitsExtended: IntArray = IntArray(outputSize) { 0 }
    enabled.forEachIndexed { i, e ->
        digitsExtended[e] = digits[i]
    }

    return digitsExtended.toList()
}


fun decodePermutation(enabled: List<Int>, value: Int): List<Int> {
    val correctedValue = combinationFromIndex(fromNumber(0, Combinatorics.factorial(enabled.size)), enabled.toMutableList(), enabled.size)

    // Value must be at most 12, or subList throws. Positions not in enabled keep their own index.
    val result = listOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11).subList(0, value).toMutableList()

    enabled.forEachIndexed { i, e ->
        result[e] = correctedValue[i]
    }

    return result
}

fun findSolution(
    permutationEdges: List<Int>, permutationCorners: List<Int>,
    orientationEdges: List<Int> = permutationEdges, orientationCorners: List<Int> = permutationCorners,
    changeUD: Boolean = false, changeUDcorner: Boolean = false
): String {
    var eo: List<Int>
    var ep: List<Int>
    var co: List<Int>
    var cp: List<Int>

    // повторяем, пока чётности перестановок рёбер и углов не совпадут
    do {
        eo = decodeOrientation(orientationEdges, 2, 12)
        ep = decodePermutation(permutationEdges, 12)

        if (changeUD) {
            ep = cycle(ep, null)
        }

        co = decodeOrientation(orientationCorners, 3, 8)
        cp = decodePermutation(permutationCorners, 8)

        if (changeUDcorner) {
            cp = cycle(cp, null)
        }
    } while (parityOfInversions(ep) != parityOfInversions(cp))

    // The order of this list is the order solver.search receives the indexes in. 24 is 4!, the
    // number of orderings of four pieces.
    val indexes = listOf(
        floor(permutationRank(ep, listOf(8, 9, 10, 11), true) / 24f).toInt(),
        pieceNumber(co, 3),
        pieceNumber(eo, 2),
        permutationRank(ep, listOf(8, 9, 10, 11), true),
        parityOfInversions(cp),
        permutationRank(cp, listOf(0, 1, 2, 3, 4, 5)),
        permutationRank(ep, listOf(0, 1, 2)),
        permutationRank(ep, listOf(3, 4, 5))
    )

    // поиск решения с постепенно увеличивающейся глубиной
    for (depth in 0 until 22) {
        // Depth rises from 0, so the first result comes from the smallest depth that yields one.
        val found = solver.search(indexes, depth, null, emptyList())
        if (found != null) {
            return solver.formatSolution(found.first)
        }
    }
    // This empty string is returned when no depth from 0 to 21 gives a result.
    return ""
}

package app.cube.coords

/**
 * Move codes are face * 3 plus a suffix offset: 0 for a quarter turn, 1 for a half turn ("2") and
 * 2 for a counter-clockwise quarter turn ("'"). The face letter comes from the order given, so
 * the same codes can be written for a rotated cube.
 */
object MoveNotation {
    private val suffixes = listOf("", "2", "'")

    val suffixOffsets: Map<String, Int> = suffixes.withIndex().associate { it.value to it.index }

    /**
     * With order "FRUBLD", [3, 14] gives "R L'".
     */
    fun format(solution: List<Int>, order: String): String =
        solution.joinToString(" ") { "${order[it / 3]}${suffixes[it % 3]}" }
}

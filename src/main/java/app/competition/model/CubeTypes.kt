/*
 * Maps event keys such as "cube3" to display names and to small integer indexes, using the keys
 * that CompetitionModel takes as JSON names for its per-event results.
 */
package app.competition.model

object CubeTypes {
    @JvmStatic
    fun getDisplayName(value: String): String? {
        return when (value) {
            "cube2" -> "2x2x2"
            "cube3" -> "3x3x3"
            "cube4" -> "4x4x4"
            "cube5" -> "5x5x5"
            "cube6" -> "6x6x6"
            "cube7" -> "7x7x7"
            "bf3" -> "3x3x3 BF"
            "fm3" -> "3x3x3 FM"
            "oh3" -> "3x3x3 OH"
            "mbf3" -> "3x3x3 MBF"
            "bf4" -> "4x4x4 BF"
            "bf5" -> "5x5x5 BF"
            "clock" -> "Clock"
            "megaminx" -> "Megaminx"
            "beltadex" -> "Beltadex"
            "skewb" -> "Skewb"
            "sq1" -> "Square-1"
            else -> null
        }
    }

    // Unknown event keys fall back to the same index as "cube3".
    fun getCubeIndex(value: String): Int {
        // bf4 shares index 2 with cube4, and bf5 shares index 3 with cube5. bf3, fm3, oh3 and mbf3
        // have no case of their own, so they fall through to 1.
        return when (value) {
            "cube2" -> 0
            "cube3" -> 1
            "cube4" -> 2
            "bf4" -> 2
            "bf5" -> 3
            "cube5" -> 3
            "cube6" -> 4
            "cube7" -> 5
            "beltadex" -> 6
            "megaminx" -> 7
            "sq1" -> 8
            "skewb" -> 9
            "clock" -> 10
            else -> 1
        }
    }
}

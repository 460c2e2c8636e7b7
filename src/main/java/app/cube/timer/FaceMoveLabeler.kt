package app.cube.timer

// Maps a move index to the face label shown for it
object FaceMoveLabeler : (Int) -> CharSequence {

    override fun invoke(it: Int): CharSequence {
        // Indices 6 to 11 repeat the labels of 0 to 5, so both 3 and 9 give "R". Unlisted indices
        // give an empty string.
        return when (it) {
            0, 6 -> "D"
            1, 7 -> "U"
            2, 8 -> "L"
            3, 9 -> "R"
            4, 10 -> "F"
            5, 11 -> "B"
            12 -> "DF DB"
            22 -> "LD"
            else -> ""
        }
    }

}

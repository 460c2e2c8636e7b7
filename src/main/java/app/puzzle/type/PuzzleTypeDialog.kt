/*
 * Shows a modal list of puzzle names and reports the chosen puzzle's code; puzzleTypeName supplies
 * labels and returns an empty string for unknown codes.
 */
package app.puzzle.type

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.list.listItems

object PuzzleTypeDialog {
    fun showPuzzleTypeDialog(context: Context, action: (Int) -> Unit) {
        val dialog = MaterialDialog(context, ModalDialog)
        // Row order follows this list, and the selection maps the row index back through the same
        // sequence, so index 3 gives 6, Beltadex.
        val list = listOf(0, 1, 2, 6, 9, 8, 7)
        dialog.listItems(
            null,
            list.map { puzzleTypeName(it) },
            selection = { _, which, _ -> action(listOf(0, 1, 2, 6, 9, 8, 7)[which]) }
        )
        dialog.show()
    }

    fun puzzleTypeName(puzzle: Int) = when (puzzle) {
        0 -> "2x2x2"
        1 -> "3x3x3"
        2 -> "4x4x4"
        3 -> "5x5x5"
        4 -> "6x6x6"
        5 -> "7x7x7"
        6 -> "Beltadex"
        7 -> "Megaminx"
        8 -> "Square-1"
        9 -> "Skewb"
        10 -> "Clock"
        else -> ""
    }
}

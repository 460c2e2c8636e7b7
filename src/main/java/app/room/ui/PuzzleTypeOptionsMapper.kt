/*
 * Shows the puzzle list dialog with eleven fixed puzzle names, reaching the activity through
 * owner.owner.owner.
 */
package app.room.ui

import app.common.listDialogObservable
import com.milerix.app.R
import io.reactivex.Observable
import io.reactivex.functions.Function

class PuzzleTypeOptionsMapper constructor(val owner: PuzzleTypeClicksMapper) : Function<Unit, Observable<Int>> {
    override fun apply(it: Unit): Observable<Int> {
        val activity = owner.owner.owner
        // Codes 0 to 10 map in order to names, so this list order sets which name sits at each
        // dialog position. Any code added without a matching when branch shows an empty label.
        val items = listOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10).map {
            when (it) {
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
        return activity.listDialogObservable(R.string.puzzle, items)
    }
}

/*
 * Each click on the layout opens the puzzle-type dialog via PuzzleTypeOptionsMapper, and flatMap
 * merges the chosen results.
 */
package app.room.ui

import android.widget.LinearLayout
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable

class PuzzleTypeClicksMapper constructor(val owner: RoomTimerModelHolder) : (LinearLayout) -> Observable<Int> {
    override fun invoke(it: LinearLayout): Observable<Int> {
        return it.clicks().flatMap(PuzzleTypeOptionsMapper(this))
    }

}

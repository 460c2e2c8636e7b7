/*
 * Each click on the layout opens an hours dialog via HoursOptionsMapper, and flatMap merges the
 * chosen results.
 */
package app.room.ui

import android.widget.LinearLayout
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable

class HoursClicksMapper constructor(val owner: RoomTimerModelHolder) : (LinearLayout) -> Observable<Int> {
    override fun invoke(it: LinearLayout): Observable<Int> {
        return it.clicks().flatMap(HoursOptionsMapper(this))
    }

}

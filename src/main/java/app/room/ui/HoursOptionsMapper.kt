/*
 * On each click, builds the labels 1, 2 and 4 followed by the hours string, and shows them in a
 * duration list dialog. The dialog is opened through the activity reached as owner.owner.owner.
 */
package app.room.ui

import app.common.getStringRes
import app.common.listDialogObservable
import com.milerix.app.R
import io.reactivex.Observable
import io.reactivex.functions.Function

class HoursOptionsMapper constructor(val owner: HoursClicksMapper) : Function<Unit, Observable<Int>> {
    override fun apply(it: Unit): Observable<Int> {
        return owner.owner.owner.listDialogObservable(R.string.duration, listOf("1 " + getStringRes(R.string.hours), "2 " + getStringRes(R.string.hours), "4 " + getStringRes(R.string.hours)))
    }

}

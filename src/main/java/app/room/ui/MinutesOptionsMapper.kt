/*
 * On each click, builds the labels 1, 2, 3, 5, 10 and 30 followed by the minutes string, and shows
 * them in a per-round list dialog. The dialog is opened through the activity reached as
 * owner.owner.owner.
 */
package app.room.ui

import app.common.getStringRes
import app.common.listDialogObservable
import com.milerix.app.R
import io.reactivex.Observable
import io.reactivex.functions.Function

class MinutesOptionsMapper constructor(val owner: MinutesClicksMapper) : Function<Unit, Observable<Int>> {
    override fun apply(it: Unit): Observable<Int> {
        return owner.owner.owner.listDialogObservable(R.string.per_round, listOf("1 " + getStringRes(R.string.minutes), "2 " + getStringRes(R.string.minutes), "3 " + getStringRes(R.string.minutes), "5 " + getStringRes(R.string.minutes), "10 " + getStringRes(R.string.minutes), "30 " + getStringRes(R.string.minutes)))
    }

}

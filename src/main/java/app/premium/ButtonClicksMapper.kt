/*
 * Turns a TextView into an Observable that emits Unit on each click, by mapping RxView.clicks with
 * VoidToUnit.
 */
package app.premium

import android.widget.Button
import android.widget.TextView
import com.jakewharton.rxbinding2.internal.VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

object ButtonClicksMapper : (TextView) -> Observable<Unit> {
    override fun invoke(p1: TextView): Observable<Unit> = RxView.clicks(p1).map(VoidToUnit)
}

package app.competition

import android.widget.TextView
import com.jakewharton.rxbinding2.internal.VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

/**
 * Turns a TextView's clicks into an Observable that emits Unit for each click, using RxBinding
 * clicks mapped through VoidToUnit.
 */
object ViewClicksMapper : (TextView) -> Observable<Unit> {

    override fun invoke(view: TextView): Observable<Unit> {
        return RxView.clicks(view).map(VoidToUnit)
    }
}

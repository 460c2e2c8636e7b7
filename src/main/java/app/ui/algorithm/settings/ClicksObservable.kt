/*
 * Turns clicks on a LinearLayout into an Observable that emits Unit once per click.
 */
package app.ui.algorithm.settings

import android.widget.LinearLayout
import com.jakewharton.rxbinding2.internal.VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

object ClicksObservable : (LinearLayout) -> Observable<Unit> {
    override fun invoke(layout: LinearLayout): Observable<Unit> {
        // VoidToUnit maps each click item from RxView.clicks to Unit, so that subscribers see
        // Kotlin's Unit type.
        return RxView.clicks(layout).map(VoidToUnit)
    }
}

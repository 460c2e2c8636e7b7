/*
 * Turns a Material card view into an Observable that emits Unit once for each click, using
 * RxBinding's clicks extension.
 */
package app.store

import com.google.android.material.card.MaterialCardView
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable

object ClickObservable : (MaterialCardView) -> Observable<Unit> {
    override fun invoke(view: MaterialCardView): Observable<Unit> {
        return view.clicks()
    }
}

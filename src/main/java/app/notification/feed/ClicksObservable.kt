package app.notification.feed

import android.widget.LinearLayout

/**
 * Builds the io.reactivex.Observable<Unit> from the layout on each call; nothing is cached.
 */
internal object ClicksObservable : Function1<LinearLayout, io.reactivex.Observable<Unit>> {
	override fun invoke(layout: LinearLayout): io.reactivex.Observable<Unit> = com.jakewharton.rxbinding2.view.RxView.clicks(layout).map(com.jakewharton.rxbinding2.internal.VoidToUnit)
}

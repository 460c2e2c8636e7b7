package app.notification.feed

import android.widget.LinearLayout

/**
 * Builds the l4.d.k<Unit> from the layout on each call; nothing is cached.
 */
internal object ClicksObservable : Function1<LinearLayout, l4.d.k<Unit>> {
	override fun invoke(layout: LinearLayout): l4.d.k<Unit> = com.jakewharton.rxbinding2.view.RxView.clicks(layout).B(com.jakewharton.rxbinding2.internal.VoidToUnit)
}

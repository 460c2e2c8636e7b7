/*
 * Emits Unit for each click on the given view; ClickBinder feeds this stream into
 * ContextEventFactory.
 */
package app.feed.text

import android.view.View
import com.jakewharton.rxbinding2.internal.VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

internal object ClickObservableMapper : (View) -> Observable<Unit> {
	override fun invoke(view: View): Observable<Unit> {
		return RxView.clicks(view)
			.map(VoidToUnit)
	}
}

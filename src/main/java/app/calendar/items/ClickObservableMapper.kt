/*
 * Turns an ImageView into an RxBinding Observable that emits Unit once for each click on it.
 */
package app.calendar.items

import android.widget.ImageView
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable

object ClickObservableMapper : (ImageView) -> Observable<Unit> {
    override fun invoke(view: ImageView): Observable<Unit> {
        return view.clicks()
    }
}

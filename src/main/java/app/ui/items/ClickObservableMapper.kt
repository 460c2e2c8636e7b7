/*
 * Turns a view into its RxBinding click stream, which emits Unit on each click.
 */
package app.ui.items

import android.view.View
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable

object ClickObservableMapper : (View) -> Observable<Unit> {
    override fun invoke(view: View): Observable<Unit> {
        return view.clicks()
    }
}

/*
 * Maps a view to its click stream; ColorItemDelegate passes it to bindWidgetObservable so taps on
 * a color row become actions.
 */
package app.ui.items

import android.view.View
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable

/*
 *  Implemented via
 * `RxView.clicks(view).map(VoidToUnit)`
 */

object ClickObservableMapper2 :
    (View) -> Observable<Unit> {
    override fun invoke(view: View): Observable<Unit> {
        return view.clicks()
    }

}

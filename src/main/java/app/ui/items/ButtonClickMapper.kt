/*
 * Turns a view into an Observable that emits Unit on each click of that view.
 */
package app.ui.items

import android.view.View
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable

object ButtonClickMapper : (View) -> Observable<Unit> {
    override fun invoke(view: View): Observable<Unit> {
        return view.clicks()
    }

}

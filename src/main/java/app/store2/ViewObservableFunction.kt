/*
 * Forwards the view to the builder's block, serving as ViewObservableBuilder's observable factory.
 */
package app.store2

import android.view.View
import io.reactivex.Observable

class ViewObservableFunction(val builder: ViewObservableBuilder) : (View) -> Observable<Any?> {
    override fun invoke(view: View): Observable<Any?> {
        return builder.block(view)
    }
}

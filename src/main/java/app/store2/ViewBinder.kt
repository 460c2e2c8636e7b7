/*
 * Forwards the view to the holder's block, serving as ViewEventsBuilder's observable factory.
 */
package app.store2

import android.view.View
import io.reactivex.Observable

class ViewBinder(val holder: ViewEventsBuilder) : (View) -> Observable<Any?> {
    override fun invoke(view: View): Observable<Any?> {
        return holder.block(view)
    }
}

/*
 * Forwards the view to the holder's block, serving as ViewBindingsBuilder's observable factory for
 * a ViewBinding.
 */
package app.store2

import android.view.View
import io.reactivex.Observable

class HolderViewFunction(val holder: ViewBindingsBuilder) : (View) -> Observable<Any?> {
    override fun invoke(view: View): Observable<Any?> {
        return holder.block(view)
    }
}

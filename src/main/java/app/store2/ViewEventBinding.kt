/*
 * Sealed base carrying the target view, which must be set before subscribing; being sealed lets
 * ObservableBinder's when cover both kinds.
 */
package app.store2

import android.view.View
import io.reactivex.Observable

sealed class ViewEventBinding<T, V : View> {
    var transform: ((Observable<T>) -> Observable<T>)? = null
    lateinit var view: V
}

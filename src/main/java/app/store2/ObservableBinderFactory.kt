package app.store2

import android.view.View
import app.work.rx.bindWidgetObservable
import io.reactivex.Observable

/**
 * A binder where each view's emissions of observable send the view model the action its supplier
 * gives.
 */
fun <T, V : View> ObservableBinder(observable: (V) -> Observable<T>, vararg actions: Pair<V, () -> ViewAction>): ObservableBinder {
    val binder = ObservableBinder()
    actions.forEach { (view, supplier) ->
        binder.bindWidgetObservable(observable, view) { supplier() }
    }
    return binder
}

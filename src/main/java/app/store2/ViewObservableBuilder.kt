/*
 * Configures a binding that runs block on view and adds one ViewEvent on that same view, which
 * maps each value through callback to a ViewAction.
 */
package app.store2

import android.view.View
import io.reactivex.Observable

class ViewObservableBuilder(val block: (View) -> Observable<Any?>, val view: View, val callback: (Any?) -> ViewAction) : (ViewBinding<Any?, View>) -> Unit {
    override fun invoke(binding: ViewBinding<Any?, View>) {
        binding.observable(ViewObservableFunction(this))
        binding.addEvent(ViewEventBinder(this))
    }
}

/*
 * Configures a binding that runs block on the view and adds one callback event on the same view,
 * which calls onBind for each value. The callback is added to events directly, because addEvent
 * only builds ViewEvent instances.
 */
package app.store2

import android.view.View
import io.reactivex.Observable

class ViewEventBuilder(val block: (View) -> Observable<Any?>, val view: View, val onBind: () -> Unit) : (ViewBinding<Any?, View>) -> Unit {
    override fun invoke(binding: ViewBinding<Any?, View>) {
        binding.observable(ViewHandler(this))
        val callback = ViewCallbackBinding<Any?, View>()
        ActionEventBuilder(this).invoke(callback)
        binding.events.add(callback)
    }
}

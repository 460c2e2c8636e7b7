/*
 * Configures a binding from block and adds one callback event per pair, so every view shares the
 * one observable factory. Each event runs on its pair's view and calls that pair's function for
 * each emitted value.
 */
package app.store2

import android.view.View
import io.reactivex.Observable

class ViewEventsBuilder(
    val block: (View) -> Observable<Any?>,
    val views: Array<Pair<View, () -> Unit>>,
) : (ViewBinding<Any?, View>) -> Unit {
    override fun invoke(binding: ViewBinding<Any?, View>) {
        binding.observable(ViewBinder(this))
        for (view in views) {
            // A fresh callback binding per pair keeps each view's action separate.
            val callback = ViewCallbackBinding<Any?, View>()
            ViewActionBuilder(view).invoke(callback)
            binding.events.add(callback)
        }
    }
}

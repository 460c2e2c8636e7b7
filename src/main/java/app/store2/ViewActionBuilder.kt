/*
 * Fills a callback binding with the pair's view and an action that runs the pair's function for
 * each emitted value.
 */
package app.store2

import android.view.View

class ViewActionBuilder(val viewProvider: Pair<View, () -> Unit>) : (ViewCallbackBinding<Any?, View>) -> Unit {
    override fun invoke(binding: ViewCallbackBinding<Any?, View>) {
        binding.view = viewProvider.first
        binding.action = ActionConsumer(ActionInvoker(this))
    }
}

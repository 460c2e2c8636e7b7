/*
 * Fills a callback binding with the holder's view and an action that runs the holder's onBind for
 * every value emitted.
 */
package app.store2

import android.view.View

class ActionEventBuilder(val holder: ViewEventBuilder) : (ViewCallbackBinding<Any?, View>) -> Unit {
    override fun invoke(binding: ViewCallbackBinding<Any?, View>) {
        binding.view = holder.view
        binding.action = ActionConsumer(ActionCallback(this))
    }
}

/*
 * Posts each Int as TimerAnimStatusChanged with 0, but only while the presenter's current model
 * has a non-empty sessionId. Otherwise the value is dropped.
 */
package app.solve.input

import app.event.TimerAnimStatusChanged
import app.flow.postEvent
import io.reactivex.functions.Consumer

class TimeUpdateConsumer<T>(private val owner: SkipFirstTimeTransform) : Consumer<Any> {

    override fun accept(o: Any) {
        val anInt = o as Int
        if ((owner.host.viewModel as TimerPresenter).currentModel2().sessionId.isNotEmpty()) {
            postEvent(TimerAnimStatusChanged(anInt, 0))
        }
    }
}

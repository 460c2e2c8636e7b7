/*
 * Casts each item to Int and posts it as TimerStatusChanged with 0. Any other type throws.
 */
package app.solve.input

import app.event.TimerStatusChanged
import app.flow.postEvent
import io.reactivex.functions.Consumer

class PenaltyPostConsumer<T>(private val owner: PostTimeStreamTransform) : Consumer<Any> {

    override fun accept(o: Any) {

        val anInt = o as Int

        postEvent(TimerStatusChanged(anInt, 0))
    }
}

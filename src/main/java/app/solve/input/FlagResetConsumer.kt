/*
 * Rx consumer that clears the presenter's armed flag on every emission.
 */
package app.solve.input

import io.reactivex.functions.Consumer

class FlagResetConsumer<T>(private val owner: TimerPresenter) : Consumer<Any> {

    override fun accept(o: Any) {
        owner.armed = false
    }
}

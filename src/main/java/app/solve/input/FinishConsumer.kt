/*
 * Rx consumer that ignores each emitted item and finishes the host.
 */
package app.solve.input

import io.reactivex.functions.Consumer

class FinishConsumer<T>(private val host: ActivityHolder) : Consumer<Any> {

    override fun accept(o: Any) {
        host.finish()
    }
}

/*
 * Accepts every emitted value and does nothing with it, whatever T is.
 */
package app.api

import io.reactivex.functions.Consumer

class NoOpConsumer<T>(owner: Any?) : Consumer<T> {
    override fun accept(e: T) {}
}

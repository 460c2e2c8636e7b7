/*
 * Adapts a Kotlin function to an RxJava Consumer by passing each value straight to block.
 */
package app.store2

import io.reactivex.functions.Consumer

class ActionConsumer<T>(val block: (T) -> Unit) : Consumer<T> {
    override fun accept(value: T) {
        block(value)
    }
}

/*
 * Consumer that prints each error's stack trace; BoundModelViewModel logs with it before retry
 * resubscribes.
 */
package app.store2

import io.reactivex.functions.Consumer

object ErrorPrinter : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        error.printStackTrace()
    }
}

/*
 * Handles an RxJava error by printing its stack trace and then swallowing it.
 */
package app.api

import io.reactivex.functions.Consumer

object StackTracePrinter : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        it.printStackTrace()
    }
}

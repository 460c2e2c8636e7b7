/*
 * RxJava error consumer that only prints the throwable's stack trace.
 */
package app.api

object ErrorLogger : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}

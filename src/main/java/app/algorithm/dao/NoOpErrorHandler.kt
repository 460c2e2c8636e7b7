/*
 * A Consumer that ignores every Throwable it receives.
 */
package app.algorithm.dao

import io.reactivex.functions.Consumer

internal object NoOpErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) { }
}

/*
 * Rx function that ignores its input and returns the current background name.
 */
package app.event

import io.reactivex.functions.Function

object ResultMapper: Function<PlainEventD, String> {
    override fun apply(t: PlainEventD): String {
        return BackgroundManager.backgroundName
    }
}

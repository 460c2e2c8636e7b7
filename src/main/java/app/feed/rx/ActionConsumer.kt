/*
 * Wraps a lambda as an RxJava Consumer, passing each emitted Theme to it.
 */
package app.feed.rx

import app.theme.Theme
import io.reactivex.functions.Consumer

class ActionConsumer(val action: (Theme) -> Unit) : Consumer<Theme> {
    override fun accept(it: Theme) {
        action(it)
    }
}

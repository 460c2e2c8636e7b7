package app.feed.post.review

import android.view.View
import app.store2.ViewAction
import app.store2.ViewEvent

/**
 * Sets what each emitted value becomes; the same as setHandler.
 */
fun <T, V : View> ViewEvent<T, V>.setMapper(mapper: (T) -> ViewAction) = setHandler(mapper)

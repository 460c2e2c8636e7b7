package app.feed.postdetail

import app.store.list.SingleWrapper
import io.reactivex.functions.Function

object ListToWrapperMapper : Function<List<Any>, Any?> {
    override fun apply(t: List<Any>): Any? {
        // Wraps the whole list, even an empty one, in one SingleWrapper.
        return SingleWrapper(t)
    }
}

/*
 * Runs the mapper's callback on each input, and that callback must return an Observable. The
 * result then goes through catchErrorWithRetry and is cast to R unchecked.
 */
package app.feed.rx

import app.flow.catchErrorWithRetry
import io.reactivex.Observable
import io.reactivex.functions.Function

class ModelMapper<T, R>(val mapper: ObservableListMapper<T>) : Function<T, R> {

    override fun apply(t: T & Any): R {
        return (mapper.callback.invoke(t) as Observable<Any>).catchErrorWithRetry() as R
    }

}

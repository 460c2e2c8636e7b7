/*
 * Turns one SingleWrapper into two mutations in order, FetchState(true) and then the wrapper
 * itself; an input of another type fails with ClassCastException.
 */
package app.list.request

import app.store.list.FetchState
import app.store.list.SingleWrapper
import app.store2.IMutation
import io.reactivex.Observable
import io.reactivex.functions.Function

internal object ModelToResultMapper : Function<Any, Observable<IMutation>> {
    @Throws(Exception::class)
    override fun apply(t: Any): Observable<IMutation> {
        return Observable
            .just<IMutation>(
                FetchState(true),
                t as SingleWrapper
            )
    }
}

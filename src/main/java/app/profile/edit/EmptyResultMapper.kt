/*
 * Maps every update result to an empty stream, so saving a profile emits no mutation.
 */
package app.profile.edit

import app.store2.IMutation
import io.reactivex.Observable
import io.reactivex.functions.Function

internal object EmptyResultMapper : Function<Boolean, Observable<IMutation>> {
    override fun apply(success: Boolean): Observable<IMutation> {
        return Observable.empty()
    }
}

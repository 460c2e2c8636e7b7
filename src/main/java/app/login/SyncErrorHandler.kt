/*
 * Handles any sync error by posting a failure toast that asks the user to keep the network
 * available, then ends the stream with no mutations.
 */
package app.login

import app.flow.getStringRes
import app.flow.postEvent
import app.storage.FailedToast
import app.store2.Mutation
import com.milerix.app.R
import io.reactivex.Observable
import io.reactivex.functions.Function

object SyncErrorHandler: Function<Throwable, Observable<Mutation>> {

    override fun apply(t: Throwable): Observable<Mutation> {
        postEvent(FailedToast(getStringRes(R.string.syncing_data_keep_network_available)))
        return Observable.empty()
    }
}

/*
 * Turns a download result flag into a stream: true posts a success event with the download_success
 * text and re-emits true, while false fails the stream with ApiThrowable.NotFound.
 */
package app.algorithm.session.upgrade

import com.milerix.app.R

import app.api.error.ApiThrowable
import app.storage.PostSuccessEvent
import app.flow.getStringRes
import app.flow.postEvent

import io.reactivex.Observable
import io.reactivex.functions.Function

object DownloadResultMapper : Function<Boolean, Observable<Boolean>> {
    override fun apply(state: Boolean): Observable<Boolean> = if (state) {
        postEvent(
            PostSuccessEvent(getStringRes(R.string.download_success))
        )
        Observable.just(state)
    } else
        Observable.error(ApiThrowable.NotFound)
}

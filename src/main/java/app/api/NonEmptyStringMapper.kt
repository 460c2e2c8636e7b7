/*
 * Wraps a non-empty string in a one-item Observable; an empty string throws
 * ApiThrowable.UploadFailed from apply itself.
 */
package app.api

import app.api.error.ApiThrowable
import io.reactivex.Observable
import io.reactivex.functions.Function

object NonEmptyStringMapper : Function<String, Observable<String>> {
    override fun apply(it: String): Observable<String> = if (it.length > 0)
        Observable.just(it)
    else
        throw ApiThrowable.UploadFailed
}

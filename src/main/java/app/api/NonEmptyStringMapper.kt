package app.api

import app.billing.state.AppException
import io.reactivex.Observable
import io.reactivex.functions.Function

object NonEmptyStringMapper : Function<String, Any> {
    /**
     * An empty string throws UploadFailed directly rather than returning an error Observable.
     */
    override fun apply(it: String): Any = if (it.length > 0)
        Observable.just(it)
    else
        throw AppException.UploadFailedException
}

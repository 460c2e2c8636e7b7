package app.api

import io.reactivex.Observable
import app.flow.callAny
import app.storage.NoPenalty as Preferences
import io.reactivex.functions.Function

class FetchPlatformUrl(
        private val productionId: String
) : Function<String, Observable<Any>> {
    override fun apply(it: String): Observable<Any> {
        // The platform value is read from preferences on every call and defaults to 0.
        return CompleteInfoRequest(productionId, it, Preferences.getInt("platform", 0)).callAny()
    }
}

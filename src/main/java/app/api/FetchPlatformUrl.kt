/*
 * Turns each incoming string into a PlatformRequest call for the fixed productionId.
 */
package app.api

import io.reactivex.Observable
import app.base.callAny
import app.base.storage.prefs.Preferences
import io.reactivex.functions.Function

class FetchPlatformUrl(
        private val productionId: String
) : Function<String, Observable<Any>> {
    override fun apply(it: String): Observable<Any> {
        // The "platform" preference is read again on every call, and 0 is used when it is not set.
        return PlatformRequest(productionId, it, Preferences.getInt("platform", 0)).callAny()
    }
}

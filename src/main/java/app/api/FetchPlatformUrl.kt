package app.api

import app.flow.callAny
import app.storage.NoPenalty as Preferences
import io.reactivex.functions.Function

class FetchPlatformUrl(
        private val productionId: String
) : Function<String, Any> {
    override fun apply(it: String): Any {
        // The platform value is read from preferences on every call and defaults to 0.
        return PlatformRequest(productionId, it, Preferences.getInt("platform", 0)).callAny()
    }
}

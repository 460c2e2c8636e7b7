package app.api

import app.storage.DefaultSettings
import app.storage.SettingsHolder
import io.reactivex.functions.Consumer

/**
 * Expects a Unit payload. Any other payload fails the cast.
 */
object ErrorReportingConsumer : Consumer<Any> {

    override fun accept(payload: Any) {
        payload as Unit
        // the holder is always null here, so this throws a NullPointerException
        DefaultSettings.update((null as SettingsHolder?)!!.instance)
    }
}

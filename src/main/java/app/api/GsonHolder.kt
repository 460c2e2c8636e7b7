package app.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonHolder {
    /**
     * Built once on first use, and Kotlin's default lazy synchronizes creation across threads.
     */
    private val gsonLazy = lazy { buildGson() }

    // default settings, no registered type adapters
    private fun buildGson(): Gson = GsonBuilder().create()

    val gson
        get() = gsonLazy.value
}

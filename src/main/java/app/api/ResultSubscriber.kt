package app.api

import app.storage.FileCache
import io.reactivex.functions.Consumer

/**
 * Receives lists of any values, nulls included, as an Rx consumer.
 */
class ResultSubscriber<T>(cache: FileCache<T>) : Consumer<List<Any?>> {

    override fun accept(t: List<Any?>) {
        // The items are walked without being acted on.
        t.forEach {

        }
    }
}

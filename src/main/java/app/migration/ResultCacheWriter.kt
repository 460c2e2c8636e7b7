/*
 * Stores each received ItemDetails in UserCache.usersById under the constructor's key.
 */
package app.migration

import app.model2.ItemDetails

class ResultCacheWriter<T>(private val key: String) : io.reactivex.functions.Consumer<ItemDetails> {
    override fun accept(item: ItemDetails) {
        UserCache.usersById[key] = item
    }
}

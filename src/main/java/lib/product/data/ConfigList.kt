package lib.product.data

import app.api.KeyedCache

/**
 * A config list kept in the file cache under key and id.
 */
class ConfigList<T : Any>(key: String, id: String, clazz: Class<T>) : KeyedCache<T>(key, id, clazz) {

    /**
     * The cached list, or null when none is stored.
     */
    fun load(): List<T>? = readList()
}

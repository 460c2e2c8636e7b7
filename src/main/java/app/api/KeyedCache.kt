/*
 * An open FileCache that passes its key, id and class straight to the parent.
 */
package app.api

import app.storage.FileCache

open class KeyedCache<T: Any>(
        key: String, id: String, clazz: Class<T>
): FileCache<T>(key, id, clazz)

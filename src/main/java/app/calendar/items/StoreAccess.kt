package app.calendar.items

import app.box.meta.StoreManager
import io.objectbox.BoxStore

/** The store manager itself. */
val StoreManager.instance: StoreManager
    get() = this

/** The object store of the given user. */
fun StoreManager.store(storeName: String?, migrate: Boolean): BoxStore = openStore(storeName, migrate)

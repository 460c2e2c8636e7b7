package app.box.meta

import app.post.images.application
import app.puzzle.timer.data.MyObjectBox
import io.objectbox.BoxStore

/**
 *  Keeps the opened stores by name
 */
object StoreManager {
    val stores = mutableMapOf<String, BoxStore>()

    // Opens the named store in the app's files directory, or returns it if already open
    fun openStore(storeName: String?, migrate: Boolean): BoxStore {
        // A null name falls back to one fixed default store name.
        val name = storeName ?: "c21f969b5f03d33d43e04f8f136e7682"
        // The store might already be active:
        return stores[name]
            ?: synchronized(this) {
                val builder = MyObjectBox.builder()
                builder.baseDirectory(application.filesDir)
                builder.name(name)

                val store = builder.build()
                stores[name] = store
                // Migration runs only when this call builds the store, never for one already
                // cached.
                if (migrate) {
                    VersionMigration(store).invoke()
                }
                return store
            }
    }
}

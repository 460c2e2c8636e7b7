package app.box.meta

import app.puzzle.timer.core.context.application
import app.glide.buildSchema
import app.migration.SessionManager
import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.query.QueryBuilder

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
        return synchronized(this) {
                stores[name]?.let { return it }
                val builder = buildSchema()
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

    // The signed-in user's box of the entity class T
    inline fun <reified T> boxFor(): Box<T> = boxFor(T::class.java)

    fun <T> boxFor(entityClass: Class<T>): Box<T> = openStore(SessionManager.userId, true).boxFor(entityClass)

    // A new query on the named store's box of the entity class
    fun <T> buildQuery(storeName: String?, migrate: Boolean, entityClass: Class<T>): QueryBuilder<T> =
        openStore(storeName, migrate).boxFor(entityClass).query()
}

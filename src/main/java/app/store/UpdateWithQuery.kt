package app.store

import app.box.meta.KeyedEntity
import io.objectbox.Box
import io.objectbox.Property

/** Same as app.glide.updateWithQuery: the row whose key equals primary, or value given that sid, updated and put. */
fun <T : KeyedEntity> Box<T>.updateWithQuery(value: T, key: Property<T>, primary: String, update: T.() -> Unit): T =
    app.glide.updateWithQuery(this, value, key, primary, update)

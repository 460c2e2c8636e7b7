package app.model

import app.box.meta.KeyedEntity

/**
 * KeyedListValue holds a key and a list of values
 */
class KeyedListValue<T : KeyedEntity>(id: String, val values: List<Any>) :
    KeyedValue<T>(id, null)

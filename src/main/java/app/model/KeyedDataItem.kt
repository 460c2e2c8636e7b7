package app.model

import app.box.meta.KeyedEntity

/**
 * KeyedDataItem holds data that has a key
 */
class KeyedDataItem<T : KeyedEntity>(data: T) : KeyedValue<T>(data.key, data)

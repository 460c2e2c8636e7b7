package app.model

import app.box.meta.KeyedEntity

/**
 * The data object must have a key that identifies it
 * @see KeyedValue
 */
class KeyedDataEntry<T : KeyedEntity>(data: T) : KeyedValue<T>(data.key, data)

package app.model

import app.box.meta.KeyedEntity

/**
 * This class holds data that has a key.
 */
class KeyedDataRecord<T : KeyedEntity>(data: T) : KeyedValue<T>(data.key, data)

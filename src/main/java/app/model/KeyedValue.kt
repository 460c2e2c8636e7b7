/*
 * Pairs a key with optional data; KeyedListValue passes null data.
 */
package app.model

abstract class KeyedValue<T>(val key: String, val data: T?)

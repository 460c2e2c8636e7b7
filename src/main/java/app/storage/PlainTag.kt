/*
 * Lets code in this package refer to UnknownLink as PlainTag.
 */
package app.storage

typealias PlainTag = app.storage.UnknownLink

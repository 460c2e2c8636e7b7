/*
 * Lets code in this package refer to EmptyLink as MentionTag.
 */
package app.storage

typealias MentionTag = app.storage.EmptyLink

/*
 * Lets code in this package refer to MomentsLink as TopicTag.
 */
package app.storage

typealias TopicTag = app.storage.MomentsLink

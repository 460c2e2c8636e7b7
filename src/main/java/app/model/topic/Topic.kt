/*
 * Topic names TopicModel of the same package, so both names refer to one class.
 */
package app.model.topic

typealias Topic = app.model.topic.TopicModel

/*
 * Lets remote code use the topic PostModel as Post, the same type.
 */
package app.remote.model.post

typealias Post = app.model.topic.PostModel

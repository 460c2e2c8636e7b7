/*
 * Exposes app.feed.comment.PostModel in package app.post under the same name.
 */
package app.post

typealias PostModel = app.feed.comment.PostModel

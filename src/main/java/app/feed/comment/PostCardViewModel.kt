/*
 * PostCardViewModel names PostModel; nothing converts between the two names.
 */
package app.feed.comment

typealias PostCardViewModel = app.feed.comment.PostModel

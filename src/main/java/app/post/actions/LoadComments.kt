/*
 * LoadComments is another name for CommentSource in this package.
 */
package app.post.actions

typealias LoadComments = app.post.actions.CommentSource

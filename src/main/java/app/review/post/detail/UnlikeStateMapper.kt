/*
 * Makes the feed comment UnlikeStateMapper usable from the post detail package, unchanged.
 */
package app.review.post.detail

typealias UnlikeStateMapper = app.feed.comment.UnlikeStateMapper

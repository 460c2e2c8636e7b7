/*
 * A plain data event holding post, user and comment id strings.
 */
package app.event

data class ShowThreadListFragment(val postId: String, val userId: String, val commentId: String)

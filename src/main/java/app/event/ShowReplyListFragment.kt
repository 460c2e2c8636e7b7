/*
 * Holds post, user and comment ids together; it implements no interface.
 */
package app.event

data class ShowReplyListFragment(val postId: String, val userId: String, val commentId: String)

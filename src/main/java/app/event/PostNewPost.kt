/*
 * ViewAction that wraps one PostContent value and compares by value as a data class.
 */
package app.event

import app.feed.post.review.PostContent
import app.store2.ViewAction

data class PostNewPost(val model: PostContent) : ViewAction

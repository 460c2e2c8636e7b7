/*
 * Mutable view state for the topic screen, whose fields the presenter's reduce writes in place as
 * mutations arrive.
 */
package app.feed.topic.review

import app.store2.ViewModelState

data class TopicModel(
        var topicId: String,
        var title: String,
        var contentId: String,
        var isReviewed: Boolean,
        var type: Int,
        var userRating: Int = 0,
        var postId: String = "",
        var isFollow: Boolean = false) : ViewModelState

package app.feed.post.review

import app.store2.ViewModelState

/**
 * State of the review screen: the rating the user gave, changed in place by SetIntValue.
 */
data class PostReviewModel(var rating: Int) : ViewModelState

/*
 * Mutable like and comment counts and like flag, which PostDetailProcessor changes in place.
 */
package app.feed.postdetail

import app.store2.ViewModelState

data class PostDetailDataModel(var likeCount: Int, var commentCount: Int, var isLike: Boolean, var isLoading: Boolean = false) : ViewModelState

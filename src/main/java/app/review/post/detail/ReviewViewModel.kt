/*
 * Presenter for one review post: it builds the ReviewPostData from the post and flags and hands it
 * to CommentPresenter.
 */
package app.review.post.detail

import app.feed.comment.CommentPresenter
import app.remote.model.post.Post

class ReviewViewModel(post: Post,
                      showTopContent: Boolean,
                      pinned: Boolean,
                      compact: Boolean) : CommentPresenter<ReviewPostData>(ReviewPostData(post, showTopContent, pinned, compact))

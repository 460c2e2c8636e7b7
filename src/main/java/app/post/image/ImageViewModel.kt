/*
 * A generic presenter holding any PostImageModel subtype, so image binders can read its images.
 */
package app.post.image

import app.feed.comment.CommentPresenter

open class ImageViewModel<M : PostImageModel>(
    model: M
) : CommentPresenter<M>(model)

package com.milerix.app.ui.feed.post

import android.graphics.drawable.Drawable
import app.feed.post.review.EditTextBinder
import app.feed.post.review.LayoutScope
import app.feed.post.review.LayoutUpdateScheduler
import app.feed.post.review.PostContentModel
import app.glide.AppRequestBuilder
import app.glide.AppRequestManager
import app.glide.showImageViewer
import core.app.base.BaseEvent
import core.app.base.eventClick
import core.app.main.event.ImageClick
import java.io.File

/**
 * Handles an event of the editor's views: a click on a picked image opens the picked images at
 * that image.
 */
fun PostContentFragment.onViewEvent(event: BaseEvent) {
    val click = event.data
    if (event.type == eventClick && click is ImageClick) {
        val images = (viewModel.currentModel() as PostContentModel).images
        showImageViewer(click.view.context, images.map { File(it) }, emptyList(), click.position)
    }
}

/** A request that loads an image as a drawable. */
fun AppRequestManager.asImage(): AppRequestBuilder<Drawable> = asDrawable()

/** The binding of the editor's text. */
fun EditTextBinder(fragment: PostContentFragment) = EditTextBinder(PostContentFragment.BindLayoutLambda(fragment))

/** Resizes the image grid of the editor to the number of picked images. */
fun LayoutUpdateScheduler(fragment: PostContentFragment) = LayoutUpdateScheduler(LayoutScope(fragment))

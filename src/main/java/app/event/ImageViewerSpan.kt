/*
 * Makes a span of text open its single ImageModel in an ImageViewerDialog when clicked. Each click
 * builds viewer data from a one-item list and the ProgressImageLoader, starts it at the first
 * image, opens the dialog with animation and disables swipe-to-dismiss. Drawing keeps the default
 * link colour but removes the underline.
 */
package app.event

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import app.viewer.ImageViewerBuilderData
import app.viewer.ImageViewerDialog
import app.model2.ImageModel
import app.post.images.ProgressImageLoader

class ImageViewerSpan(private val model: ImageModel) : ClickableSpan() {


	override fun onClick(widget: View) {
		val context = widget.context
		// The list always holds exactly the one model, so index 0 set below is the only valid
		// start.
		val data = ImageViewerBuilderData<Any>(listOf(model), ProgressImageLoader)
		data.startPosition = 0
		data.swipeToDismissAllowed = false
		val viewer = ImageViewerDialog(context, data)
		if (data.images.isNotEmpty()) {
			viewer.animateOpen = true
			viewer.dialog.show()
		} else {
			// Reached only when the viewer data reports no images; then nothing is shown.
			Log.w("ImageViewer", "Images list cannot be empty! Viewer ignored.")
		}
	}


	override fun updateDrawState(ds: TextPaint) {
		super.updateDrawState(ds)
		// ClickableSpan's default drawing sets the link colour and turns underlining on, so this
		// override must run after the super call to switch the underline off.
		ds.isUnderlineText = false
	}
}

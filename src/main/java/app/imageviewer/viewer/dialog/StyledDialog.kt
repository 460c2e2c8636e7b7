package app.imageviewer.viewer.dialog

import android.app.Dialog
import android.content.Context
import app.imageviewer.viewer.builder.ImageViewer
import app.viewer.ImageViewerDialog

/**
 * A full-screen dialog paging through the viewer's images on its background colour.
 */
class StyledDialog<T>(context: Context, viewer: ImageViewer<T>) {
    private val viewerDialog = ImageViewerDialog(context, viewer.toBuilderData())

    @JvmField
    val dialog: Dialog = viewerDialog.dialog

    /** Whether the viewer fades in when shown. */
    var animateOpen: Boolean
        get() = viewerDialog.animateOpen
        set(value) {
            viewerDialog.animateOpen = value
        }

    init {
        (dialog.window?.decorView?.findViewById<android.view.ViewGroup>(android.R.id.content)?.getChildAt(0))
            ?.setBackgroundColor(viewer.backgroundColor)
    }
}

/*
 * Supplies a bottom-sheet grid cell with no title, whose icon is a rounded image loaded from the
 * serialization string and centered inside its view.
 */
package app.dialog

import android.widget.ImageView
import android.widget.TextView
import app.post.images.loadRoundedImage

class SerializedTextItem(private val serialization: String) : com.afollestad.materialdialogs.bottomsheets.GridItem {

    override val title: String = ""

    override fun populateIcon(imageView: ImageView) {
        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        imageView.loadRoundedImage(serialization)
    }

    override fun configureTitle(textView: TextView) {
        textView.text = title
    }
}

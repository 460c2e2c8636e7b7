/*
 * Image loader that ignores its Int data, hides the progress bar when one is given, and always
 * shows the fixed placeholder drawable.
 */
package app.solve.input

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.view.isVisible
import app.viewer.ImageLoader

class ScrambleImageLoadCallback<T : Drawable>(private val placeholder: T) : ImageLoader<Int> {

    override fun load(view: ImageView, data: Int, progress: ProgressBar?) {
        progress?.isVisible = false
        view.setImageDrawable(placeholder)
    }
}

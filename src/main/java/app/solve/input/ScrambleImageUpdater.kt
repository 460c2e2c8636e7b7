/*
 * Rx consumer that puts each received drawable into the scrambleImageView under the given view,
 * looking the view up again on every call.
 */
package app.solve.input

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.milerix.app.R
import io.reactivex.functions.Consumer

class ScrambleImageUpdater<T : Drawable>(private val view: View) : Consumer<T> {

    override fun accept(image: T) {
        view.findViewById<ImageView>(R.id.scrambleImageView)
            .setImageDrawable(image)
    }
}

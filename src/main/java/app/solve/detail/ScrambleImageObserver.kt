/*
 * Consumer that casts each emitted value to Drawable and sets it on the scramble image view; a
 * non-Drawable value throws.
 */
package app.solve.detail

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.milerix.app.R
import io.reactivex.functions.Consumer

class ScrambleImageObserver<T>(private val delegate: ScrambleGenerateAction) : Consumer<T> {
    override fun accept(t: T) {
        delegate.holder.view.findViewById<ImageView>(R.id.scrambleImageView).setImageDrawable(t as Drawable)
    }
}

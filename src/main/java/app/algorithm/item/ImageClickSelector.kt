package app.algorithm.item

import android.widget.ImageView
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable

/**
 * The clicks of an image view of an algorithm session row, one Unit per click. The instances are
 * named after the view they are bound to.
 */
class ImageClickSelector private constructor() : (ImageView) -> Observable<Unit> {

    override fun invoke(view: ImageView): Observable<Unit> = view.clicks()

    companion object {
        val AVATAR = ImageClickSelector()
        val ARROW = ImageClickSelector()
    }
}

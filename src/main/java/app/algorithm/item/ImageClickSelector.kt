package app.algorithm.item

import android.widget.ImageView
import com.jakewharton.rxbinding2.internal.VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

/**
 * Click sources for the image widgets of session rows: each entry turns its ImageView into the
 * stream of its clicks.
 */
internal enum class ImageClickSelector : (ImageView) -> Observable<Unit> {
    ARROW,
    AVATAR;

    override fun invoke(view: ImageView): Observable<Unit> = RxView.clicks(view).map(VoidToUnit)
}

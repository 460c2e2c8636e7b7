package app.algorithm.item

import android.widget.TextView
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable

/**
 * The clicks of a text view of an algorithm session row, one Unit per click. The instances are
 * named after the view they are bound to.
 */
class TextClickSelector private constructor() : (TextView) -> Observable<Unit> {

    override fun invoke(view: TextView): Observable<Unit> = view.clicks()

    companion object {
        val DOWNLOAD = TextClickSelector()
        val USERNAME = TextClickSelector()
    }
}

package app.briveria.colors

import android.widget.TextView
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable

/**
 * With unbounded concurrency, a new click opens another dialog even while an earlier one is open.
 */
object TextViewClicksProvider : (TextView) -> Observable<Int> {
    override fun invoke(view: TextView): Observable<Int> {
        // Every click opens the color dialog; the picked colors are merged into one stream.
        return view.clicks()
                    .flatMap(DialogFlatMapper(view), false, Integer.MAX_VALUE)
    }
}

package app.algorithm.sq1.color

import android.view.View
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable

/** Maps a view to its click stream. */
internal class ViewClicksMapper : (View) -> Observable<Unit> {
    /**
     * Each click of the view emits one Unit on the returned stream.
     */
    override fun invoke(view: View): Observable<Unit> = view.clicks()
}

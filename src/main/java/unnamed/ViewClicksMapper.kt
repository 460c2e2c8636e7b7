package unnamed

import android.view.View
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable

/**
 * Click stream of one of a row's buttons; REPLY and MORE name the button it is bound to.
 */
class ViewClicksMapper private constructor() : (View) -> Observable<Unit> {
    override fun invoke(view: View): Observable<Unit> = view.clicks()

    companion object {
        @JvmField
        val REPLY = ViewClicksMapper()

        @JvmField
        val MORE = ViewClicksMapper()
    }
}

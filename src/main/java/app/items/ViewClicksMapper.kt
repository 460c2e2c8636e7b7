/*
 * Turns a view into its RxBinding click stream, one Unit per click, for GithubClickBinding.
 */
package app.items

import android.view.View
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable

object ViewClicksMapper : (View) -> Observable<Unit> {
    override fun invoke(p1: View): Observable<Unit> {
        val observable = p1.clicks()
        return observable
    }
}

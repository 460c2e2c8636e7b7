/*
 * Maps a view to its RxBinding click stream, which emits Unit on each click.
 */
package app.profile.edit2

import android.view.View
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable

object ViewClicks : (View) -> Observable<Unit> {
    override fun invoke(view: View) = view.clicks()
}

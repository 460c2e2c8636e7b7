/*
 * Maps a text view to its stream of clicks, one Unit per click.
 */
package app.login

import android.widget.TextView
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable

object ClickEventMapper : Function1<TextView, Observable<Unit>> {
    override fun invoke(p1: TextView) = p1.clicks()
}

/*
 * Turns a View into an RxBinding observable emitting Unit on each click.
 */
package app.algorithm.sq1.color

import android.view.View
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable

object ViewClicksTransform : (View) -> Observable<Unit>
{
    override fun invoke(view: View): Observable<Unit>
    {
        return view.clicks()
    }
}

/*
 * Maps a view to its RxBinding click stream, which emits one Unit per click.
 */
package app.algorithm.sq1.color

import android.view.View

import com.jakewharton.rxbinding2.view.clicks

import io.reactivex.Observable

object ViewClicksMapper2 : (View) -> Observable<Unit> {
    override fun invoke(value: View): Observable<Unit> = value.clicks()
}

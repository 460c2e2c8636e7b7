/*
 * Turns a LinearLayout into an Observable that emits Unit on each click.
 */
package app.algorithm.sq1.color

import android.widget.LinearLayout
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable

internal val LayoutClicksMapper: (LinearLayout) -> Observable<Unit> = {

    it.clicks()
}

/*
 * Exposes a floating action button's clicks as an RxBinding stream that emits Unit for each click.
 */
package app.feed.topic.review

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable

object FabClicksMapper : (FloatingActionButton) -> Observable<Unit> {

    override fun invoke(fab: FloatingActionButton): Observable<Unit> {
        return fab.clicks()
    }
}

/*
 * Filters a Uri stream so that repeated consecutive Uris are dropped.
 */
package app.picker.image

import android.net.Uri
import io.reactivex.Observable

object DistinctUriStream : (Observable<Uri>) -> Observable<Uri> {
    override fun invoke(t: Observable<Uri>): Observable<Uri> {
        return t.distinctUntilChanged()
    }

}

/*
 * Turns a rating bar into RxBinding's stream of its rating changes as Float values.
 */
package app.feed.post.review

import androidx.appcompat.widget.AppCompatRatingBar
import com.jakewharton.rxbinding2.widget.ratingChanges
import io.reactivex.Observable

object RatingChangesMapper : (AppCompatRatingBar) -> Observable<Float> {

    override fun invoke(rating: AppCompatRatingBar): Observable<Float> {
        return rating.ratingChanges()
    }
}

/*
 * Wires a review row's view to its post data when invoked with a view-model binder. The rating
 * goes to StarRatingUpdater, and three SpannedSelector values go to VerdictTextBinder with indexes
 * 0 to 2. The joined pros, cons and verdict images go to ImageListBinder.
 */
package app.review.post.detail

import android.view.View
import app.store2.ViewModelBinder
import app.work.rx.bindData
import unnamed.SpannedSelector
import unnamed.VerdictTextBinder

class ReviewBinder(val view: View) : (ViewModelBinder<ReviewPostData>) -> Unit {
    // The Java binders read the row view by the holder name
    @JvmField
    val itemView: View = view

    override fun invoke(binder: ViewModelBinder<ReviewPostData>) {
        binder.bindData(
                RatingGetter, StarRatingUpdater(this)
        )
        binder.bindData(
                SpannedSelector.ZERO, VerdictTextBinder(0, this)
        )
        binder.bindData(
                SpannedSelector.ONE, VerdictTextBinder(1, this)
        )
        binder.bindData(
                SpannedSelector.TWO, VerdictTextBinder(2, this)
        )
        binder.bindData(
                AllTextsSelector, ImageListBinder(this)
        )
    }
}

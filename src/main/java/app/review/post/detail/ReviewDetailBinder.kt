/*
 * Wires a detail row's view to its post data when invoked with a view-model binder. The rating
 * goes to StarRatingBinder, and three SpannedTextGetter values go to ProsConsBinder with indexes 0
 * to 2. Three ResultListSelector values go to VerdictImageBinder.
 */
package app.review.post.detail

import android.view.View
import app.store2.ViewModelBinder
import app.work.rx.bindData
import unnamed.ProsConsBinder
import unnamed.ResultListSelector
import unnamed.SpannedTextGetter
import unnamed.VerdictImageBinder

class ReviewDetailBinder(val view: View) : (ViewModelBinder<ReviewPostData>) -> Unit {
    /**
     * The row view under its holder name, as the image binders read it.
     */
    @JvmField
    val itemView: View = view

    override fun invoke(binder: ViewModelBinder<ReviewPostData>) {
        binder.bindData(
                PostRatingGetter, StarRatingBinder(this)
        )
        binder.bindData(
                SpannedTextGetter.ZERO, ProsConsBinder(0, this)
        )
        binder.bindData(
                SpannedTextGetter.ONE, ProsConsBinder(1, this)
        )
        binder.bindData(
                SpannedTextGetter.TWO, ProsConsBinder(2, this)
        )
        // The ResultListSelector names do not follow the binder indexes: TWO goes to index 0, ZERO
        // to 1 and ONE to 2.
        binder.bindData(
                ResultListSelector.TWO, VerdictImageBinder(0, this)
        )
        binder.bindData(
                ResultListSelector.ZERO, VerdictImageBinder(1, this)
        )
        binder.bindData(
                ResultListSelector.ONE, VerdictImageBinder(2, this)
        )


    }
}

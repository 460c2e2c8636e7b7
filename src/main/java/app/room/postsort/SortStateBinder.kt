/*
 * Binds the model's sort code to the sort TextView's label through SortFieldGetter and
 * SortTextUpdater.
 */
package app.room.postsort

import android.view.View
import app.store2.ViewModelBinder
import app.work.rx.bindData

class SortStateBinder(
    val view : View
) : (ViewModelBinder<PostSortModel>) -> Unit {

    override fun invoke(binder: ViewModelBinder<PostSortModel>) {
        binder.bindData(SortFieldGetter, SortTextUpdater(this), null)
    }

}

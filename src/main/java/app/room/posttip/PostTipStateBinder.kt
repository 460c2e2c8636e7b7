/*
 * Binds the tip model to its row through two text bindings indexed 0 and 1, using NullStringMapper
 * and SetTextLambda, and then sets divider visibility from DefaultTopDividerGetter.
 */
package app.room.posttip

import android.view.View
import app.store2.ViewModelBinder
import app.work.rx.bindData
import unnamed.NullStringMapper
import unnamed.SetTextLambda

class PostTipStateBinder(
    @JvmField
    val view : View
) : (ViewModelBinder<PostTipModel>) -> Unit {

    override fun invoke(binder: ViewModelBinder<PostTipModel>) {
        binder.bindData(NullStringMapper.zeroInstance, SetTextLambda(0, this), null)
        binder.bindData(NullStringMapper.oneInstance, SetTextLambda(1, this), null)

        binder.bindData(DefaultTopDividerGetter, TopDividerVisibilityBinder(this), null)
    }
}

/*
 * Binds timer model data through TimerTextSelector, CommentSetter and ScrambleLayoutFilter; the
 * latter two receive this observer, whose viewModel holds the fragment.
 */
package app.solve.input

import app.store2.ViewModelBinder
import app.work.rx.bindData

class ViewStateObserver(val viewModel: BaseTimerFragment<*>) : (ViewModelBinder<BaseTimerModel>) -> Unit {

    override fun invoke(binder: ViewModelBinder<BaseTimerModel>) {
        binder.bindData(
            TimerTextSelector,
            CommentSetter(this),
            ScrambleLayoutFilter(this)
        )
    }
}

/*
 * Binds the session name to the title view through SessionNameSelector and TitleBinder, with null
 * as bindData's third argument.
 */
package app.solve.detail

import android.view.View
import app.store2.ViewModelBinder
import app.work.rx.bindData

class SessionTitleBinding(val view: View) : (ViewModelBinder<ItemSessionModel>) -> Unit {

    override fun invoke(binder: ViewModelBinder<ItemSessionModel>) = with(binder) {
        bindData(
                SessionNameSelector,
                TitleBinder(this@SessionTitleBinding),
                null
        )
    }
}

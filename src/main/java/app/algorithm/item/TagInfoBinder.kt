/*
 * Binds a session summary to its row: the name goes to the content text and the count to the
 * sessions text.
 */
package app.algorithm.item

import android.view.View
import app.store2.ViewModelBinder
import app.work.rx.bindData

internal class TagInfoBinder(val itemView: View) : (ViewModelBinder<SessionSummaryModel>) -> Unit {
    override fun invoke(binder: ViewModelBinder<SessionSummaryModel>) {
        binder.bindData(SessionTitleSelector(), SessionTitleBinder(this))
        binder.bindData(SessionCountSelector(), SessionCountBinder(this))
    }
}

/*
 * Connects clicks on the given view, through ViewClicksMapper, to EmptyAction as the widget
 * action.
 */
package app.items

import android.view.View
import app.store2.ObservableBinder
import app.work.rx.bindWidgetAction

class GithubClickBinding(private val view: View) : (ObservableBinder) -> Unit {
    override fun invoke(p1: ObservableBinder) {
        p1.bindWidgetAction(ViewClicksMapper, view, EmptyAction)
    }
}

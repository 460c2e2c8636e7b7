/*
 * Binds JournalLevelsState's journal map to the JournalView in this view's scroll container by
 * pairing JournalLevelsGetter with JournalLevelsSetter.
 */
package app.items

import android.view.View
import app.store2.ViewModelBinder
import app.work.rx.bindData

class JournalLevelsBinding(val view: View) : (ViewModelBinder<JournalLevelsState>) -> Unit {
    override fun invoke(p1: ViewModelBinder<JournalLevelsState>) {
        p1.bindData(JournalLevelsGetter, JournalLevelsSetter(this), null)
    }
}

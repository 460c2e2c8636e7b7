/*
 * Wires three bindings on a TitleDescriptionModel: label selectors ZERO and ONE each go to a
 * TitleTextSetter with the matching index, and the arrow flag goes to ArrowVisibilityBinder.
 */
package app.ui.items.titledescription

import android.view.View
import app.store2.ViewModelBinder
import app.work.rx.bindData
import unnamed.LabelSelector
import unnamed.TitleTextSetter

class TitleDescriptionBinder(@JvmField val view: View) : (ViewModelBinder<TitleDescriptionModel>) -> Unit {
    override fun invoke(p1: ViewModelBinder<TitleDescriptionModel>) {
        p1.bindData(LabelSelector.ZERO, TitleTextSetter(0, this), null)
        p1.bindData(LabelSelector.ONE, TitleTextSetter(1, this), null)
        p1.bindData(ArrowSelector, ArrowVisibilityBinder(this), null)
    }
}

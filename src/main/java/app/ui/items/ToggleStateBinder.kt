/*
 * Binds two fields of a string item model to the view through TitleValueBinder, passing index 0
 * for the text field and index 1 for the value field, each along with this binder.
 */
package app.ui.items

import android.view.View
import app.work.rx.bindData
import unnamed.FieldGetterLambda
import unnamed.TitleValueBinder
import app.store2.ViewModelBinder

public class ToggleStateBinder(@JvmField val view: View) : (ViewModelBinder<ItemModel<String>>) -> Unit {

    override fun invoke(binder: ViewModelBinder<ItemModel<String>>) {

        binder.bindData(FieldGetterLambda.TEXT, TitleValueBinder(0, this), null)
        binder.bindData(FieldGetterLambda.VALUE, TitleValueBinder(1, this), null)
    }

}

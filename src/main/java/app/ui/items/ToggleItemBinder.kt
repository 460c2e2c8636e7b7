/*
 * Binds an item's boolean value to the toggle switch in the given view, setting isChecked to each
 * emitted value.
 */
package app.ui.items

import android.view.View
import app.store2.ViewModelBinder
import app.work.rx.bindData
import com.milerix.app.R
import com.google.android.material.switchmaterial.SwitchMaterial

class ToggleItemBinder(val view: View) : (ViewModelBinder<ItemModel<Boolean>>) -> Unit {

    override fun invoke(binder: ViewModelBinder<ItemModel<Boolean>>) {
        binder.bindData(
            BooleanExtractor,
            { data ->
                val switchCompat = view.findViewById<SwitchMaterial>(R.id.toggle)
                // The switch is looked up again on each emission.
                switchCompat.isChecked = data
            },
            null
        )
    }

}

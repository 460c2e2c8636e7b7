/*
 * For true, shows and checks the row checkbox; for false, hides it with INVISIBLE, which keeps its
 * layout space, and unchecks it.
 */
package app.algorithm.item

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import com.milerix.app.R

class CheckBoxVisibilityBinder(private val binder: ViewBinder) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        with (binder.view) {
            findViewById<AppCompatCheckBox>(R.id.checkBox).visibility = if (!it) View.INVISIBLE else View.VISIBLE
            findViewById<AppCompatCheckBox>(R.id.checkBox).isChecked = it
        }
    }
}

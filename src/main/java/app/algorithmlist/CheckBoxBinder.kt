/*
 * Returns a setter that checks or unchecks the checkBox view under root.
 */
package app.algorithmlist

import android.view.View
import android.widget.CheckBox
import com.milerix.app.R

internal fun checkBoxBinder(root: View): (Boolean) -> Unit = {
    root.findViewById<CheckBox>(R.id.checkBox).isChecked = it
}

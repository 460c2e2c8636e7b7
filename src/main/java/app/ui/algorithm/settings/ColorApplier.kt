/*
 * Shows a chosen color by painting the color swatch view's background and the name field's text in
 * it.
 */
package app.ui.algorithm.settings

import com.milerix.app.R
import com.google.android.material.textfield.TextInputEditText
import android.view.View

class ColorApplier(val owner: InputCommentHost) : (Int) -> Unit {
    override fun invoke(color: Int) {
        // Both views are looked up by id on every call, so the host must still contain them.
        owner.host.findViewById<View>(R.id.color).setBackgroundColor(color)
        owner.host.findViewById<TextInputEditText>(R.id.name).setTextColor(color)
    }
}

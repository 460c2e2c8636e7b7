/*
 * Shows the row's arrow for true and removes it with GONE for false, so it then takes no layout
 * space.
 */
package app.ui.items.titledescription

import android.view.View
import android.widget.ImageView
import com.milerix.app.R

class ArrowVisibilityBinder(private val owner: TitleDescriptionBinder) : (Boolean) -> Unit {
    override fun invoke(model: Boolean) {
        owner.view.findViewById<ImageView>(R.id.arrow).visibility = if (model) View.VISIBLE  else View.GONE
    }
}

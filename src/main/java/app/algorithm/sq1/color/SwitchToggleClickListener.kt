/*
 * Flips a switch's checked state on each click. The clicked view passed in is ignored, and the
 * switch is looked up by R.id.toggle inside the view given at construction on every click.
 */
package app.algorithm.sq1.color

import android.view.View
import com.milerix.app.R
import com.google.android.material.switchmaterial.SwitchMaterial

internal class SwitchToggleClickListener(private val view: View) : View.OnClickListener {

    override fun onClick(it: View) {
        val switch = view.findViewById<SwitchMaterial>(R.id.toggle)
        switch.isChecked = !switch.isChecked
    }
}

/*
 * Returns a setter that writes text into the algorithm TextView under root.
 */
package app.algorithmlist

import android.view.View
import android.widget.TextView
import com.milerix.app.R

internal fun algorithmTextBinder(root: View): (CharSequence) -> Unit = {
    root.findViewById<TextView>(R.id.algorithm).text = it
}

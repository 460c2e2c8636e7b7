/*
 * Writes the given string into the owner Activity's TextView with id info.
 */
package app.premium

import android.widget.TextView
import com.milerix.app.R

class InfoTextSetter(private val owner: android.app.Activity) : (String) -> Unit {
    override fun invoke(p1: String) {
        owner.findViewById<TextView>(R.id.info).text = p1
    }
}

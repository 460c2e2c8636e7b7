/*
 * Writes the tag's spanned algorithm text into the value text view, keeping its spans.
 */
package app.algorithm.item

import android.text.SpannedString
import android.widget.TextView
import com.milerix.app.R

internal class ValueTextBinder(private val holder: TagItemBinder) : (SpannedString) -> Unit {
    override fun invoke(string: SpannedString) {
        holder.itemView.findViewById<TextView>(R.id.value).text = string
    }
}

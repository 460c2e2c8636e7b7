/*
 * Writes a like count as decimal text into the like TextView.
 */
package app.notification.feed

import android.widget.TextView
import com.milerix.app.R

class LikeCountBinder(val holder: ItemClickBinder) : (Int) -> Unit {

    override fun invoke(obj: Int) {
        holder.view.findViewById<TextView>(R.id.like).text = obj.toString()
    }
}

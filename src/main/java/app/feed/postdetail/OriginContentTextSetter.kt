/*
 * Puts the given spanned text into the binder's R.id.originContent TextView, replacing whatever it
 * showed.
 */
package app.feed.postdetail

import android.text.SpannedString
import android.widget.TextView
import com.milerix.app.R
import com.milerix.app.ui.feed.InputCommentActivity

class OriginContentTextSetter(
    private val binder: InputCommentBinder
) : (SpannedString) -> Unit {
    override fun invoke(it: SpannedString) {
        binder.findViewById<TextView>(R.id.originContent).text = it
    }
}

/*
 * Shows progressBar only for status 0. A null or any other status hides it, and rows without the
 * bar are skipped.
 */
package app.chat.message

import android.view.View
import android.widget.ProgressBar
import com.milerix.app.R
import io.reactivex.functions.Consumer

class ProgressVisibilityConsumer<T>(val itemView : View) : Consumer<T> {
    override fun accept(sent: T) {
        itemView.findViewById<ProgressBar>(R.id.progressBar)?.visibility =

                if (sent as Int? != 0) View.GONE else View.VISIBLE
    }
}

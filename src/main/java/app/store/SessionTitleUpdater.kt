/*
 * Copies the session title of each received SessionChanged event into the session TextView inside
 * the given view.
 */
package app.store

import android.view.View
import android.widget.TextView
import com.milerix.app.R
import app.event.SessionChanged
import io.reactivex.functions.Consumer

class SessionTitleUpdater(private val view:View) : Consumer<SessionChanged> {
    override fun accept(t: SessionChanged) {
        view.findViewById<TextView>(R.id.session).text = t.session.title
    }

}

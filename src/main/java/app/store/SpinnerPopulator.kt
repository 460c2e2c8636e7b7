/*
 * Fills the toolbar spinner with the titles of non-deleted sessions whose algorithmSessionId is
 * empty, followed by a final add entry, and selects the given session.
 */
package app.store

import android.widget.Spinner
import com.milerix.app.R
import com.milerix.app.box.Session
import com.milerix.app.box.Session_
import com.milerix.app.box.store
import app.ui.spinner.ToolbarSpinnerAdapter
import com.milerix.common.getStringRes
import io.objectbox.kotlin.query

class SpinnerPopulator(val activity : ActivityHolder) : (String) -> Unit
{
    override fun invoke(sessionId : String)
    {
        val sessions    = store<Session>().query {
            equal(Session_.deleted, false)
            equal(Session_.algorithmSessionId, "")
        }.find()

        activity.activity.findViewById<Spinner>(R.id.toolbarSpinner).adapter = ToolbarSpinnerAdapter(activity.activity, sessions.map { c -> c.title } + getStringRes(R.string.add))

        if(sessionId.isNotEmpty())
        {
            // Positions line up because titles and ids are mapped from the same query list in the
            // same order, with the add entry after all the sessions.
            activity.activity.findViewById<Spinner>(R.id.toolbarSpinner).setSelection(sessions.map { c -> c.sid }.indexOf(sessionId))
        }
    }
}

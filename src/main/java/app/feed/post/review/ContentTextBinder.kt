/*
 * Sets up a string event on an EditText: it targets the content SocialEditText in owner.owner's
 * view and maps each string through StringToContentEvent.
 */
package app.feed.post.review

import android.widget.EditText
import app.store2.ViewEvent
import com.milerix.app.R
import com.milerix.app.widget.SocialEditText

class ContentTextBinder(val owner: EditTextBinder) : (ViewEvent<String, EditText>) -> Unit {
    override fun invoke(event: ViewEvent<String, EditText>) {
        event.view = owner.owner.view.findViewById<SocialEditText>(R.id.content)
        event.setMapper(StringToContentEvent)
    }
}

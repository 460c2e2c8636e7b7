/*
 * Opens a topic or user picker when the text ends in # or @ and that character is a key of
 * mentionPatterns. A flag shared on SocialEditText keeps it from launching more than once.
 */
package app.ui.widget

import android.text.Editable
import android.text.TextWatcher
import com.milerix.app.ui.feed.base.FetchTopicListActivity
import com.milerix.app.ui.feed.base.FetchUserListActivity
import com.milerix.app.widget.SocialEditText
import org.jetbrains.anko.startActivity

 class MentionWatcher(val editText: SocialEditText): TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        if (text == null || text.isEmpty()) return
        if (SocialEditText.initialized) return
        // Reads the last character of the whole text, not of the range that just changed.
        val word = text.toString().substring(text.length - 1, text.length)
        if (word in editText.mentionPatterns.keys) when (word) {
            "#" -> {
                // Set before launching, and once true this watcher ignores later changes, since
                // nothing here clears it.
                SocialEditText.initialized = true
                editText.context?.startActivity<FetchTopicListActivity>()
            }
            "@" -> {
                SocialEditText.initialized = true
                editText.context?.startActivity<FetchUserListActivity>()
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}

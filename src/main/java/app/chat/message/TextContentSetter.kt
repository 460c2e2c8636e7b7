/*
 * Puts the text into the content TextView and silently skips rows that have none.
 */
package app.chat.message

import android.widget.TextView
import com.milerix.app.R

class TextContentSetter(val binding : ContentMessageBinding) : Function1<String, Unit> {
    override fun invoke(text: String) {
        binding.view.findViewById<TextView?>(R.id.content)?.text = text
    }
}

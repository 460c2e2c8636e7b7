/*
 * Writes the TextMessage payload into the row's content TextView, which the layout must contain.
 */
package app.chat.message

import android.widget.TextView
import com.milerix.app.R

class TextContentBinder(val binding : TextMessageBinding) : Function1<String, Unit> {

    override fun invoke(text : String) {
        val content = binding.itemView.findViewById<TextView>(R.id.content)
        content.text = text
    }

}

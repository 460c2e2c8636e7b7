/*
 * Tints the content TextView for own or others' messages through TextViewBinder.applyTextTint. It
 * does nothing when the row has no content view.
 */
package app.chat.message

import android.widget.TextView
import com.milerix.app.R

class ContentColorSetter(val binding: ContentMessageBinding) : Function1<Boolean, Unit> {
    override fun invoke(self: Boolean) {
        if (binding.view.findViewById<TextView?>(R.id.content) != null)
            binding.binder.applyTextTint(binding.view.findViewById(R.id.content), self)
    }
}

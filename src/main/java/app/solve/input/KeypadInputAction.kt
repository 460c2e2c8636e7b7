/*
 * Applies keypad presses to the inputTimer text view: an empty value deletes the last character,
 * and any other value is appended to the text.
 */
package app.solve.input

import android.view.View
import android.widget.TextView
import com.milerix.app.R

class KeypadInputAction(private val rootView: View) : Function1<String, Unit> {
    override fun invoke(value: String) {
        if (value.isEmpty()) {
            /* 按下删除按钮 */
            val text = rootView.findViewById<TextView>(R.id.inputTimer).text.toString()
            // Guard needed because substring(0, -1) on empty text would throw.
            if (text.isNotEmpty()) {
                rootView.findViewById<TextView>(R.id.inputTimer).text =
                    text.substring(0, text.length - 1)
            }
        } else {
            /* 添加字符 */
            rootView.findViewById<TextView>(R.id.inputTimer).text =
                "${rootView.findViewById<TextView>(R.id.inputTimer).text}$value"
        }
    }
}

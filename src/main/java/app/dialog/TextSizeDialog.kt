/*
 * Lets the user pick a text size between minValue and maxValue with a SeekBar, previewing each
 * value by resizing and relabeling a sample TextView. The SeekBar runs from 0 to maxValue -
 * minValue, so progress is an offset from minValue, and every read adds minValue back. Confirming
 * reports the chosen size to onSelected.
 */
package app.dialog

import android.content.Context
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import app.flow.subscribeThemeDefault
import com.milerix.app.R

class TextSizeDialog(context: Context,
                     title: String,
                     val textSize: Int,
                     val minValue: Int,
                     val maxValue: Int,
                     val valueFormatter: ((Int) -> CharSequence?),
                     val onSelected: ((Int) -> Unit),
                     dismiss: () -> Unit) : BaseDialog (context, R.layout.dialog_text_size, title, dismiss) {

    override fun initView(view: View) {
        // The theme arrives as the lambda receiver and is applied through subscribeThemeDefault.
        subscribeThemeDefault { val theme = this;
            view.findViewById<TextView>(R.id.textView).setTextColor(theme.primaryTextColor)
        }
        view.findViewById<TextView>(R.id.textView).textSize = textSize.toFloat()
        view.findViewById<TextView>(R.id.textView).text = valueFormatter.invoke(textSize)
        // For example, min 12, max 30 and size 18 give a SeekBar max of 18 and a progress of 6.
        view.findViewById<SeekBar>(R.id.seekBar).max = maxValue - minValue
        view.findViewById<SeekBar>(R.id.seekBar).progress = textSize - minValue
        view.findViewById<SeekBar>(R.id.seekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // This only updates the preview; onSelected is called only on confirm.
                view.findViewById<TextView>(R.id.textView).textSize = (minValue + progress).toFloat()
                view.findViewById<TextView>(R.id.textView).text = valueFormatter.invoke(minValue + progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
    }

    override fun onConfirm() {
        // Adds minValue back, so a progress of 6 with min 12 reports 18.
        onSelected.invoke(customView.findViewById<SeekBar>(R.id.seekBar).progress + minValue)
    }
}

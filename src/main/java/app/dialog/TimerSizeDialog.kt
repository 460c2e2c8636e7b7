/*
 * Lets the user place a timer preview vertically inside a container of fixed height heightPx by
 * mapping SeekBar progress to a ConstraintLayout vertical bias given in percent. The preview shows
 * timerSetting formatted for 0. The SeekBar spans maxValue - minValue, so its progress is an
 * offset from minValue. Confirming passes the chosen percent to onSelected.
 */
package app.dialog

import android.content.Context
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.flow.subscribeThemeDefault
import app.migration.SessionManager
import com.milerix.app.R

class TimerSizeDialog(context: Context,
                      title: String,
                      val heightPx: Int,
                      val biasPercent: Int,
                      val minValue: Int,
                      val maxValue: Int,
                      val onSelected: ((Int) -> Unit),
                      dismiss: () -> Unit) : BaseDialog (context, R.layout.dialog_timer_top, title, dismiss) {

    override fun initView(view: View) {
        val heightView = view.findViewById<View>(R.id.heightView)
        val heightViewParams = heightView.layoutParams
        // The container gets a height of heightPx, so the bias moves the timer within that fixed
        // height.
        heightViewParams.height = heightPx
        heightView.layoutParams = heightViewParams
        subscribeThemeDefault { val theme = this;
            view.findViewById<TextView>(R.id.timer).setTextColor(theme.primaryTextColor)
        }
        view.findViewById<TextView>(R.id.timer).text = SessionManager.timerSetting.format(0)
        // The params are assigned back, which triggers a new layout pass; changing the bias field
        // alone would not.
        view.findViewById<TextView>(R.id.timer).layoutParams = (view.findViewById<TextView>(R.id.timer).layoutParams as ConstraintLayout.LayoutParams).apply {
            // Bias is a fraction from 0 to 1, so the percent is divided by 100, and 35 becomes
            // 0.35.
            verticalBias = biasPercent.toFloat() / 100
        }
        view.findViewById<SeekBar>(R.id.seekBar).max = maxValue - minValue
        // For example, min 0, max 100 and bias 35 give a SeekBar max of 100 and a progress of 35.
        view.findViewById<SeekBar>(R.id.seekBar).progress = biasPercent - minValue
        view.findViewById<SeekBar>(R.id.seekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                view.findViewById<TextView>(R.id.timer).layoutParams = (view.findViewById<TextView>(R.id.timer).layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Moves the preview live; for example, min 10 with progress 25 gives a bias of
                    // 0.35.
                    verticalBias = (minValue + progress).toFloat() / 100
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
    }

    override fun onConfirm() {
        // Reports a percent, not a fraction, so progress 25 with min 10 gives 35.
        onSelected.invoke(customView.findViewById<SeekBar>(R.id.seekBar).progress + minValue)
    }
}

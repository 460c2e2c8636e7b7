/*
 * Lets the user pick a scramble image width in dp with a seek bar and previews that size live on a
 * sample image. initView sizes the preview from currentValue, loads the drawable on a computation
 * thread and sets it on the main thread. It also maps the seek bar onto the range minValue to
 * maxValue. onConfirm reports the chosen value through onSelected.
 */
package app.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import app.domain.ScrambleDrawableMapper
import com.milerix.app.R
import app.flow.dpToPx
import app.flow.justObservable
import app.flow.subscribeThemeDefault as render
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ScrambleSizeDialog(
    context: Context,
    title: String,
    private val currentValue: Int,
    private val minValue: Int,
    private val maxValue: Int,
    private val onSelected: (value: Int) -> Unit,
    dismiss: () -> Unit
) : BaseDialog(context, R.layout.dialog_scramble_size, title, dismiss) {
    override fun initView(view: View) {
        render {
            view.findViewById<ImageView>(R.id.scramble).apply {
                layoutParams = (this.layoutParams as LinearLayout.LayoutParams).apply {
                    width = dpToPx(currentValue)
                    // Height keeps a 0.76 ratio to width, so a width of 300 px gives a height of
                    // 228 px.
                    height = (width * 0.76f).toInt()
                }
            }
        }

        val imageObservable = 0.justObservable()
                .observeOn(Schedulers.computation())
                .flatMap(ScrambleDrawableMapper(0, "", view.context))
        // The subscription is registered with eventBus rather than kept in this class.
        eventBus.add(
                imageObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ScrambleImageConsumer(view))
        )

        view.findViewById<AppCompatSeekBar>(R.id.seekBar).run {
            // The seek bar starts at 0, so the range is shifted by minValue: min 100, max 300 and
            // current 150 give max 200 and progress 50.
            max = maxValue - minValue
            progress = currentValue - minValue
        }
        view.findViewById<AppCompatSeekBar>(R.id.seekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                view.findViewById<ImageView>(R.id.scramble).apply {
                    layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                        // The preview is resized on every change, including changes made in code,
                        // not only while the user drags.
                        width = dpToPx((progress + minValue))
                        height = (width * 0.76f).toInt()
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })
    }

    override fun onConfirm() {
        customView.findViewById<AppCompatSeekBar>(R.id.seekBar).run {
            // Undoes the shift, so progress 50 with min 100 reports 150.
            onSelected.invoke(progress + minValue)
        }
    }

    private class ScrambleImageConsumer(val view: View) : Consumer<Drawable> {
        override fun accept(t: Drawable) {
            view.findViewById<ImageView>(R.id.scramble).setImageDrawable(t)
        }
    }
}

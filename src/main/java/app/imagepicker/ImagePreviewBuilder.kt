/*
 * Binds the preview screen's state to its apply button, mirroring the picker screen.
 * ConfigBuilderHelper adds one binding. An Int binding then passes the state through
 * DistinctIntObservable and selects the count.
 */
package app.imagepicker

import android.widget.TextView
import app.store2.ViewModelBinder
import app.theme.ThemeManager
import com.milerix.app.R
import com.milerix.picker.ImagePreviewActivity

class ImagePreviewBuilder(val activity: ImagePreviewActivity) :
    (ViewModelBinder<ImagePreviewModel>) -> Unit {


    override fun invoke(binder: ViewModelBinder<ImagePreviewModel>) {
        binder.addBinding(
            ConfigBuilderHelper(this)
        )

        binder.addBinding<Int> { val builder = this

            builder.setStateTransform(DistinctIntObservable)

            builder.addBinding { val binding = this

                // This is the selected count, which the store copies from the size of
                // ImagePicker.selectedUris.
                binding.setSelector(ImagePreviewModel::count)

                // A count of 0 shows the default label, disabled, in the accent color. A count of
                // 2 fills button_apply with 2, enables the button and uses the primary text color.
                binding.setConsumer { count ->

                    if (count <= 0) {

                        activity.findViewById<TextView>(R.id.apply)
                            .setText(R.string.button_apply_default)

                        activity.findViewById<TextView>(R.id.apply).isEnabled = false

                        activity.findViewById<TextView>(R.id.apply)
                            .setTextColor(ImagePicker.accentColor)

                    } else {

                        activity.findViewById<TextView>(R.id.apply).text = String.format(
                            activity.getString(R.string.button_apply),
                            count
                        )

                        activity.findViewById<TextView>(R.id.apply).isEnabled = true

                        activity.findViewById<TextView>(R.id.apply)
                            .setTextColor(ThemeManager.theme.primaryTextColor)
                    }

                }
            }


        }
    }


}

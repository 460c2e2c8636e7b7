/*
 * Binds the picker screen's state to two views: the album title and the apply button. The state
 * first passes through DistinctIntMapper as the transform. Each inner binding then selects one Int
 * from the model, and its consumer updates one view.
 */
package app.imagepicker

import android.widget.TextView
import app.store2.ViewModelBinder
import app.theme.ThemeManager
import com.milerix.app.R
import com.milerix.picker.ImagePickerActivity

class ImagePickerBinder(private val activity: ImagePickerActivity) :
    (ViewModelBinder<ImagePickerModel>) -> Unit {


    override fun invoke(binder: ViewModelBinder<ImagePickerModel>) {
        binder.addBinding<Int> { val builder = this
            builder.setStateTransform(DistinctIntMapper)

            builder.addBinding { val binding = this
                binding.setSelector(SelectionIndexGetter)

                // A negative index leaves the title unchanged. The name comes from the activity's
                // current model, not from the bound value.
                binding.setConsumer { index ->

                    if (index >= 0) {
                        activity.findViewById<TextView>(R.id.album)
                            .setText((activity.selector.currentModel as ImagePickerModel).albums[index].name)

                    }

                }
            }

            builder.addBinding { val binding = this

                // AlbumNameSelector yields the model's count, so this binding drives the apply
                // button, not the album name.
                binding.setSelector(AlbumNameSelector)

                binding.setConsumer { count ->

                    if (count <= 0) {

                        // Zero or fewer selected: the button shows the default label, is disabled
                        // and uses the accent color.
                        activity.findViewById<TextView>(R.id.apply)
                            .setText(R.string.button_apply_default)

                        activity.findViewById<TextView>(R.id.apply).isEnabled = false

                        activity.findViewById<TextView>(R.id.apply)
                            .setTextColor(ImagePicker.accentColor)

                    } else {

                        // For example, a count of 3 is formatted into the button_apply string, and
                        // the button is enabled in the theme's primary text color.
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

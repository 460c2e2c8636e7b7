/*
 * Configures a store: DistinctUntilChangedMapper transforms the state stream, and a binding feeds
 * ItemSelectedMapper's Boolean into the checkbox of the parent's activity.
 */
package app.imagepicker

import androidx.appcompat.widget.AppCompatCheckBox
import app.store2.StoreBuilder
import com.milerix.app.R

class ConfigBuilderHelper(private val parent: ImagePreviewBuilder) :
    (StoreBuilder<ImagePreviewModel, Boolean>) -> Unit {
  override fun invoke(s: StoreBuilder<ImagePreviewModel, Boolean>) =
          s.run {
            setStateTransform(DistinctUntilChangedMapper)
            addBinding {
              setSelector(ItemSelectedMapper)
              // The checkbox is looked up again for every value; the cast throws if R.id.checkBox
              // is missing or is not an AppCompatCheckBox.
              setConsumer { b ->
                (parent.activity.findViewById<android.view.View>(R.id.checkBox) as AppCompatCheckBox).setChecked(b)
              }
            }
          }
}

/*
 * On click, shows a list dialog of eleven KeySlot options, none first, then five right-hand and
 * five left-hand slots, each row showing that slot's label. PlanSelectCallback maps the chosen row
 * index back into the same slot list. It calls onSelect with the unchanged state and the picked
 * slot, but only when that slot's index differs from the state's current finger index.
 */
package app.post.images

import android.content.Context
import android.view.View
import app.algorithm.AlgorithmItem
import app.algorithm.CustomFinger
import app.algorithm.KeySlot
import app.flow.AppConfig
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems

class PlanPickerClickListener(
  private val context: Context,
  private val state: CustomFinger,
  private val onSelect: (CustomFinger, KeySlot) -> Unit
) : View.OnClickListener {
  override fun onClick(v: View?) {
    // The label list and the slot list given to the callback must stay in the same order, since
    // one row index addresses both.
    MaterialDialog(context)
      .listItems(
        null,
        listOf(
          AppConfig.defaultOptions.none,
          AppConfig.defaultOptions.rightThumb,
          AppConfig.defaultOptions.rightIndex,
          AppConfig.defaultOptions.rightMiddle,
          AppConfig.defaultOptions.rightRing,
          AppConfig.defaultOptions.rightLittle,
          AppConfig.defaultOptions.leftThumb,
          AppConfig.defaultOptions.leftIndex,
          AppConfig.defaultOptions.leftMiddle,
          AppConfig.defaultOptions.leftRing,
          AppConfig.defaultOptions.leftLittle
        ).map { it.label },
        selection = PlanSelectCallback(
          listOf(
            AppConfig.defaultOptions.none,
            AppConfig.defaultOptions.rightThumb,
            AppConfig.defaultOptions.rightIndex,
            AppConfig.defaultOptions.rightMiddle,
            AppConfig.defaultOptions.rightRing,
            AppConfig.defaultOptions.rightLittle,
            AppConfig.defaultOptions.leftThumb,
            AppConfig.defaultOptions.leftIndex,
            AppConfig.defaultOptions.leftMiddle,
            AppConfig.defaultOptions.leftRing,
            AppConfig.defaultOptions.leftLittle
          ),
          this
        )
      )
      .show()
  }

  internal class PlanSelectCallback(
    private val list: List<KeySlot>,
    private val owner: PlanPickerClickListener
  ) :
    Function3<MaterialDialog, Int, CharSequence, Unit> {
    /**
     * For example, if state.finger.index equals rightThumb's index and row 1 is picked, nothing is
     * reported; a slot with any other index calls onSelect.
     */
    override fun invoke(
      dialog: MaterialDialog,
      index: Int,
      text: CharSequence
    ) {
      // Only report a pick that differs from the current key slot
      if ((owner.state as CustomFinger).finger.index != list[index].index) {
        owner.onSelect(owner.state, list[index])
      }
    }

  }
}

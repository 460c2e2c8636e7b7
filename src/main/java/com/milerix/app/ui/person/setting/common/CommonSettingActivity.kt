/*
 * Shows a short general settings list: a title row, a tags row that opens BriveRiaListActivity
 * when clicked, and a journal row holding a minute count stored in Setting.TrainingMinutesSetting.
 * createAdapter gives titles a TitleDelegate and every other row a ContentItemAdapter. The journal
 * row edits its value through a number input dialog, which saves the preference, posts
 * JournalMinutesChanged and emits SetValue, in that order.
 */
package com.milerix.app.ui.person.setting.common

import android.content.Context
import android.text.InputType
import app.event.JournalMinutesChanged
import app.event.Setting
import app.event.SetValue
import app.flow.getStringRes
import app.flow.postEvent
import app.store.list.ItemAdapter
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store2.Mutation
import app.store2.ViewModelState
import app.ui.items.ContentItemAdapter
import app.ui.items.IntegerValueItem
import app.ui.items.ItemModel
import app.ui.items.TextItem
import app.ui.items.title.TitleDelegate
import app.ui.items.title.TitleViewModel
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.milerix.app.R
import com.milerix.app.ui.base.BaseNormalListActivity
import io.reactivex.Observable
import org.jetbrains.anko.startActivity

class CommonSettingActivity : BaseNormalListActivity() {
    override fun createAdapter(viewModel: ItemViewModel<out ViewModelState>): ItemViewDelegate<*, *> {
        return when (viewModel) {
            is TitleViewModel -> TitleDelegate()
            else -> ContentItemAdapter()
        }
    }

    /**
     * A click position is mapped through getModelItems(), so positions must line up with the created list.
     * Only TagsItem reacts here, and the subscription is added to disposables() so it ends with
     * the activity.
     */
    override fun bindItemClicks(adapter: ItemAdapter) {
        val disposable = adapter.itemClicks()
            .map { getModelItems()[it] as ItemViewModel<*> }
            .subscribe {
                // Clicks on the title or journal rows fall through this when and are ignored here.
                when (it) {
                    is TagsItem -> startActivity<BriveRiaListActivity>()
                }
            }
        disposables().add(disposable)
    }

    override fun createModels(): List<ItemViewModel<out ViewModelState>> {
        return listOf(
            TitleViewModel(getStringRes(R.string.solves)),
            TagsItem(),
            JournalItem()
        )
    }

    /**
     * Starts from the stored minutes, read when the row is built, with 30 passed to get as the
     * default.
     */
    inner class JournalItem : IntegerValueItem(getStringRes(R.string.journal),
        Setting.TrainingMinutesSetting.pref.get(30), 0) {

        override fun observeEvents(context: Context): Observable<Mutation> {
            // Each subscription opens a fresh dialog. Text that does not parse as an Int,
            // including empty input, is saved as 0; for example, "45" saves 45 and emits
            // SetValue(45). Dismissing the dialog completes the stream, and disposing the stream
            // dismisses the dialog.
            return Observable.create { emitter ->
                val dialog = MaterialDialog(context)
                dialog.title(R.string.journal)
                // The prefill converts the current state value through Number, so the box opens
                // with the shown minutes as plain digits.
                dialog.input(prefill = (currentState().value as Number).toInt().toString(),
                    inputType = InputType.TYPE_CLASS_NUMBER) { _, text ->
                    val value = text.toString().toIntOrNull() ?: 0
                    Setting.TrainingMinutesSetting.pref.set(value)
                    postEvent(JournalMinutesChanged)
                    emitter.onNext(SetValue(value))
                }
                dialog.setOnDismissListener { emitter.onComplete() }
                emitter.setCancellable { dialog.dismiss() }
                dialog.show()
            }
        }

        override fun formatValue(value: Int): String {
            // For example, a value of 45 gives "45 min".
            return "${(value as Number).toInt()} min"
        }
    }

    /**
     * Has no click handler of its own; clicks on this row are routed in bindItemClicks.
     */
    inner class TagsItem : TextItem(getStringRes(R.string.tags), 1)

}

/*
 * Binds the editable group header row. At creation, the title's text color and solid dividerColor
 * background follow the theme. Each bind sets up two subscriptions on the holder's disposables.
 * The first sets the title from the ItemEditGroupModel state, keeping only the first value through
 * FirstValueMapper. The second opens a modal menu with edit, sort and delete when the row's view
 * event fires. GroupMenuItemListener receives the chosen entry along with this delegate, the
 * context and the state at tap time.
 */
package app.algorithm.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.flow.createSolidDrawable
import app.flow.dpToPx
import app.flow.getStringRes
import app.flow.subscribeThemeDefault
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import app.work.rx.bindData
import app.work.rx.bindWidgetAction
import app.work.rx.initAndDispose
import app.work.rx.initAndDisposeWith
import com.milerix.app.R
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import unnamed.ViewEventMapper

class EditGroupDelegate : ItemBinder<ItemViewModel> {
    override fun getItemCount() = R.layout.item_edit_group

    override fun createViewHolder(v: View, p: ViewGroup): ItemViewHolder {
        subscribeThemeDefault {
            v.findViewById<TextView>(R.id.title).setTextColor(primaryTextColor)
            v.findViewById<TextView>(R.id.title).background = createSolidDrawable(dividerColor, dpToPx(2))
        }
        return super.createViewHolder(v, p)
    }

    override fun bindViewHolder(v: ItemViewHolder, m: ItemViewModel, p: Int) {
        // Throws ClassCastException unless the model is a CaseEditModel. The model is then treated
        // as an ItemViewModel of ItemEditGroupModel.
        m as CaseEditModel
        val view = v.itemView

        (m as app.store.list.ItemViewModel<ItemEditGroupModel>).initAndDispose(v.disposables) {
            // FirstValueMapper keeps one title, so later title changes in this state do not reach
            // this bound view.
            bindData(EditGroupTitleGetter, {
                view.findViewById<TextView>(R.id.title).text = it
            }, FirstValueMapper)
        }

        m.initAndDisposeWith(v.disposables) {
            bindWidgetAction(ViewEventMapper.viewEvent, view) {
                val event = this@EditGroupDelegate
                val context = view.context
                // State is read at tap time, so the menu works on the current id and title, not
                // those seen at bind time.
                val model = m.currentState() as ItemEditGroupModel
                val dialog = MaterialDialog(context, ModalDialog)
                // The entry order edit, sort, delete fixes the positions GroupMenuItemListener
                // receives.
                dialog.listItems(null,
                    listOf(
                        getStringRes(R.string.edit),
                        getStringRes(R.string.sort),
                        getStringRes(R.string.delete)
                    ),
                    null, true, GroupMenuItemListener(event, context, model)
                )
                dialog.show()
            }
        }
    }
}

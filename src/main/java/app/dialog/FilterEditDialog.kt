/*
 * Edits a copy of a SolveFilter in a non-cancelable bottom sheet. Sort and tag are picked from
 * nested list dialogs, the reconstruction switch writes straight into the copy, and the remark is
 * read only on confirm. onConfirm hands the copy to onAction and dismisses. The negative button
 * dismisses without calling onAction, so the caller's filter stays unchanged.
 */
package app.dialog

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.algorithm.dao.BriveRiaEntityInfo
import app.box.meta.BriveRiaInfo
import app.flow.createSolidDrawable
import app.flow.dpToPx
import app.flow.getStringArray
import app.flow.setImageAccentColor
import app.flow.setSwitchAccentColor
import app.migration.SessionManager
import app.puzzle.solve.SolveFilter
import app.theme.ThemeManager
import com.milerix.app.R
import com.milerix.app.box.BriveRia
import com.google.android.material.switchmaterial.SwitchMaterial
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems

class FilterEditDialog(context: Context, filter: SolveFilter, val onAction: ((SolveFilter) -> Unit)): BaseDialog (context, R.layout.dialog_solve_filter) {

    /**
     * All edits go to this copy, so nothing reaches the caller unless onConfirm passes it to
     * onAction.
     */
    val filterCopy = SolveFilter(filter.sort, filter.tag, filter.remark, filter.reconstruction)

    /**
     * Returning false makes BaseDialog turn off auto-dismiss, so only the negative button and
     * onConfirm close this dialog.
     */
    override fun isCancelable(): Boolean {
        return false
    }

    override fun initView(view: View) {
        val theme = ThemeManager.theme
        view.findViewById<View>(R.id.sortLayout).apply {
            findViewById<TextView>(R.id.content).setText(R.string.sort_by)
            findViewById<TextView>(R.id.content).setTextColor(theme.primaryTextColor)
            findViewById<TextView>(R.id.value).setTextColor(theme.secondaryTextColor)
            // sort is 1-based while the array is 0-based, so sort 1 shows the first entry.
            findViewById<TextView>(R.id.value).text = R.array.sort.getStringArray()[filterCopy.sort - 1]
            findViewById<ImageView>(R.id.icon).setImageResource(R.mipmap.ic_arrow_right)
            findViewById<ImageView>(R.id.icon).setImageAccentColor(theme.secondaryTextColor)
            setOnClickListener {
                val sortDialog = MaterialDialog(context, com.afollestad.materialdialogs.ModalDialog)
                sortDialog.title(R.string.sort_by)
                sortDialog.listItems(R.array.sort) { _, index, _ ->
                    this@apply.findViewById<TextView>(R.id.value).text = R.array.sort.getStringArray()[index]
                    // Stores the position plus one to keep that 1-based offset, so picking the
                    // third entry (index 2) stores 3.
                    filterCopy.sort = index + 1
                }
                sortDialog.show()
            }
        }
        view.findViewById<View>(R.id.tagLayout).apply {
            findViewById<TextView>(R.id.content).setText(R.string.tags)
            findViewById<TextView>(R.id.content).setTextColor(theme.primaryTextColor)
            findViewById<TextView>(R.id.value).setTextColor(theme.secondaryTextColor)
            // If no entity is found, the label is left empty through orEmpty.
            findViewById<TextView>(R.id.value).text = BriveRiaEntityInfo.findById(filterCopy.tag ?: "")?.name.orEmpty()
            findViewById<ImageView>(R.id.icon).setImageResource(R.mipmap.ic_arrow_right)
            findViewById<ImageView>(R.id.icon).setImageAccentColor(theme.secondaryTextColor)
            setOnClickListener {
                // The query runs on each click, so it reflects the current store, with deleted
                // entries filtered out and results ordered by their created field.
                val tags = SessionManager.store.boxFor(BriveRia::class.java).query().apply {
                    equal(BriveRiaInfo.deleted, false)
                    order(BriveRiaInfo.created, 1)
                }.build().find()
                val tagDialog = MaterialDialog(context, com.afollestad.materialdialogs.ModalDialog)
                tagDialog.title(R.string.tags)
                // A "--" entry at position 0 means no tag, so positions are shifted by one against
                // tags: index 0 gives getOrNull(-1), which is null and clears the tag, while index
                // 3 picks tags[2].
                tagDialog.listItems(null, listOf("--") + tags.map { it.name }) { _, index, _ ->
                    this@apply.findViewById<TextView>(R.id.value).text = tags.getOrNull(index - 1)?.name.orEmpty()
                    filterCopy.tag = tags.getOrNull(index - 1)?.sid
                }
                tagDialog.show()
            }
        }
        view.findViewById<TextView>(R.id.reconstructionTitle).setText(R.string.reconstruction)
        view.findViewById<SwitchMaterial>(R.id.toggle).apply {
            setSwitchAccentColor(theme.accentColor)
            isChecked = filterCopy.reconstruction
            setOnCheckedChangeListener { buttonView, isChecked ->
                filterCopy.reconstruction = isChecked
            }
        }
        // The remark is not tracked per keystroke; onConfirm reads it back from the EditText.
        view.findViewById<EditText>(R.id.remark).apply {
            setText(filterCopy.remark)
            setTextColor(theme.primaryTextColor)
            background = createSolidDrawable(theme.dividerColor, dpToPx(2))
        }
    }

    /**
     * The dialog must be dismissed explicitly here because auto-dismiss is off for this
     * non-cancelable dialog.
     */
    override fun onConfirm() {
        filterCopy.remark = customView.findViewById<EditText>(R.id.remark).text.toString()
        onAction.invoke(filterCopy)
        dialog.dismiss()
    }
}

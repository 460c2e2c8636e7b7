/*
 * Lets the user choose a sort order and a remark filter, then broadcasts the choice. createModel
 * seeds SolveFilterModel with a default SolveFilter, and ContentItemAdapter renders every row. The
 * save menu item reads the current SortByItem and RemarkEditItem values, posts them as
 * SolveFilterChanged and closes the page.
 */
package com.milerix.app.ui.base.solve

import app.store.list.ListPresenter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.iterator
import com.milerix.app.R
import app.event.SolveFilterChanged
import app.puzzle.solve.SolveFilter
import app.ui.items.ContentItemAdapter
import app.ui.items.ItemModel
import app.solve.input.option.SolveFilterModel
import app.solve.input.option.RemarkEditItem
import app.solve.input.option.SortByItem
import com.milerix.base.getStringRes
import app.flow.postEvent
import com.milerix.base.ui.BaseListActivity
import app.theme.ThemeManager
import app.store.list.ItemViewModel
import app.store.list.ListModel

class SolveFilterActivity : BaseListActivity<ListPresenter>() {
    override fun createItemDelegate(viewModel: ItemViewModel<*>) = ContentItemAdapter()

    override fun createModel() = SolveFilterModel(SolveFilter(1, null, "", false))

    override fun getToolbarTitle(): String? = getStringRes(R.string.filter)

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.save, menu)
        // The title of every item in the inflated menu is replaced by the save string, colored
        // with the theme's primary text color.
        menu?.iterator()?.forEach { item ->
            val spannableString =
                SpannableStringBuilder().apply {
                    val foregroundColorSpan = ForegroundColorSpan(ThemeManager.getTheme().primaryTextColor)
                    // The builder is new, so start is 0 and the span covers exactly the appended
                    // text.
                    val start = length
                    append(getStringRes(R.string.save))
                    setSpan(foregroundColorSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            item.title = SpannedString(spannableString)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.save -> {
                val model = getModel() as SolveFilterModel
                // The casts expect the sort item to hold an Int and the remark item a String; any
                // other type throws ClassCastException, and first() throws if either item is
                // missing.
                val type = ((model.currentModel() as ListModel).items
                    .filterIsInstance<SortByItem>().first().currentState() as ItemModel<*>).value as Int
                val remark = ((model.currentModel() as ListModel).items
                    .filterIsInstance<RemarkEditItem>().first().currentState() as ItemModel<*>).value as String
                // Only type and remark come from the screen; the other two SolveFilter arguments
                // are always null and false.
                postEvent(SolveFilterChanged(SolveFilter(type, null, remark, false)))
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override val layoutId = R.layout.activity_base_list_no_refresh
}

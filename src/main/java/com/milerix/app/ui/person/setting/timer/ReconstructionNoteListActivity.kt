/*
 * Lists stored solution entries for one puzzle in a four-column grid, with visible entries first
 * and hidden ones second, each group under a title row. sessionSize selects the puzzle. It filters
 * the data store query in loadModels and sets the text of the session label, whose click dialog
 * changes it and triggers a Refresh. Clicking an entry updates the stored record by id through
 * SolutionToggleAction and refreshes, so loadModels queries the store again and regroups the
 * entries.
 */
package com.milerix.app.ui.person.setting.timer

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.common.getStringRes
import app.box.meta.SolutionInfo as SolutionData_
import app.algorithm.dao.SolutionDataStore
import app.glide.updateById
import app.cube.timer.SolutionToggleAction
import app.ui.items.TextItem
import app.ui.items.title.TitleDelegate
import app.ui.items.title.TitleViewModel
import app.ui.items2.ReconstructionBinder
import app.store.list.ItemAdapter
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store.list.Refresh
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.milerix.app.R
import com.milerix.app.ui.base.BaseNormalListActivity
import com.milerix.base.base.BaseApplication
import io.objectbox.kotlin.query

class ReconstructionNoteListActivity : BaseNormalListActivity() {
    /**
     * This layout must contain the R.id.session TextView that initView looks up and labels.
     */
    override val layoutId: Int = R.layout.activity_import_session
    val hasHeader = true
    /**
     * The puzzle index is compared as a Long against the stored puzzle field, and it also picks
     * the label. The default 1 shows "3x3x3" entries.
     */
    var sessionSize = 1

    override fun createAdapter(viewModel: ItemViewModel<*>): ItemViewDelegate<*, *> {
        // Entry rows use ReconstructionBinder, and every other model, which here means the section
        // titles, uses TitleDelegate.
        return if (viewModel is TextItem) {
            ReconstructionBinder()
        } else {
            TitleDelegate()
        }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // With 4 spans and entries taking 1 span each, four entries fit on a grid row, while
        // titles span all 4 columns.
        val layoutManager = GridLayoutManager(BaseApplication.getInstance(), 4)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The size check treats positions past getModelItems() as full width instead of failing
                // on the index.
                return if (position < getModelItems().size && getModelItems()[position] is TextItem) {
                    1
                } else {
                    4
                }
            }
        }
        return layoutManager
    }

    override fun bindItemClicks(adapter: ItemAdapter) {
        val clicks = adapter.itemClicks()
            .map {
                // The click position maps to the model list, and ofType then drops clicks on title
                // rows.
                getModelItems()[it]
            }
            .ofType(TextItem::class.java)
            .subscribe {
                // The entry's id (its sid) is the lookup key for the update. The refresh then regroups
                // entries under Show or Hide.
                SolutionDataStore.updateById(it.currentState().id, SolutionToggleAction)
                getModel().events.onNext(Refresh)
            }
        disposables.add(clicks)
    }

    override fun loadModels(): List<ItemViewModel<*>> {

        // The query keeps only records whose puzzle equals sessionSize, ordered by sort. Both
        // filtered lists keep that order.
        val list = SolutionDataStore.box.query {
            equal(SolutionData_.puzzle, sessionSize.toLong())
            order(SolutionData_.sort)
        }.find()
        val visList = list.filter {
            it.available
        }.map {
            TextItem(it.sid, it.note, "", 0)
        }
        val hideList = list.filter {
            !it.available
        }.map {
            TextItem(it.sid, it.note, "", 0)
        }

        val result = mutableListOf<ItemViewModel<*>>()
        // A title is added only when its group has entries. If every entry is available, for
        // example, the result is the Show title followed by the entries, with no Hide title.
        if (visList.isNotEmpty()) {
            result.add(TitleViewModel(getStringRes(R.string.show)))
        }
        result += visList
        if (hideList.isNotEmpty()) {
            result.add(TitleViewModel(getStringRes(R.string.hide)))
        }
        result += hideList
        return result
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        findViewById<TextView>(R.id.session).text = when (sessionSize) {
            0 -> "2x2x2"
            1 -> "3x3x3"
            2 -> "4x4x4"
            3 -> "5x5x5"
            4 -> "6x6x6"
            5 -> "7x7x7"
            6 -> "Beltadex"
            7 -> "Megaminx"
            8 -> "Square-1"
            9 -> "Skewb"
            10 -> "Clock"
            else -> ""
        }

        // The dialog offers only indices 0 and 1, so the choices are "2x2x2" and "3x3x3".
        val list = listOf(0, 1)
        findViewById<TextView>(R.id.session).setOnClickListener {
            val dialog = MaterialDialog(this)
            dialog.listItems(items = list.map {
                when (it) {
                    0 -> "2x2x2"
                    1 -> "3x3x3"
                    2 -> "4x4x4"
                    3 -> "5x5x5"
                    4 -> "6x6x6"
                    5 -> "7x7x7"
                    6 -> "Beltadex"
                    7 -> "Megaminx"
                    8 -> "Square-1"
                    9 -> "Skewb"
                    10 -> "Clock"
                    else -> ""
                }
            }) { dialog, index, text ->
                sessionSize = list[index]
                // Refresh reruns loadModels with the new sessionSize, and the label is then
                // updated to match.
                getModel().events.onNext(Refresh)
                findViewById<TextView>(R.id.session).text = when (sessionSize) {
                    0 -> "2x2x2"
                    1 -> "3x3x3"
                    2 -> "4x4x4"
                    3 -> "5x5x5"
                    4 -> "6x6x6"
                    5 -> "7x7x7"
                    6 -> "Beltadex"
                    7 -> "Megaminx"
                    8 -> "Square-1"
                    9 -> "Skewb"
                    10 -> "Clock"
                    else -> ""
                }
            }
            dialog.show()

        }
    }
}

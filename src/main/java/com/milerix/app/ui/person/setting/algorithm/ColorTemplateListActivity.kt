/*
 * Lists the saved color templates grouped under puzzle title rows and opens the matching editor
 * when a template is tapped. loadModels reads the non-deleted templates from
 * ColorTemplateRepository, sorted by puzzle and then creation time, and turns each run of one
 * puzzle into a title row followed by its template rows. Rows follow events: ColorTemplateAdded
 * triggers a Refresh action, ColorTemplateRemoved removes the matching rows, and
 * ColorTemplateChanged renames a row in place. The add menu asks for a puzzle type and then runs
 * ColorTemplateAddAction behind checkUser, and a row's icon asks before sending a delete request.
 */
package com.milerix.app.ui.person.setting.algorithm

import android.app.Activity
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import app.core.AppConstants
import com.milerix.app.R
import com.milerix.app.box.ColorTemplate
import app.box.meta.ColorTemplateInfo as ColorTemplate_
import app.ui.items.ContentItemAdapter
import com.milerix.app.common.item.ContentItemViewModel
import app.ui.items.ItemModel
import app.ui.items.TextItem
import app.ui.items.title.TitleDelegate
import app.ui.items.title.TitleViewModel
import app.event.ColorTemplateAdded
import app.event.ColorTemplateChanged
import app.event.ColorTemplateRemoved
import app.event.SetValue
import com.milerix.app.core.account.checkUser
import app.ui.algorithm.settings.ColorTemplateAddAction
import app.ui.algorithm.settings.ColorTemplateHost
import com.milerix.app.core.repository.ColorTemplateRepository
import app.algorithm.sync.DeleteColorTemplateRequest
import com.milerix.app.ui.algorithm.create.AddCubeColorTemplateActivity
import com.milerix.app.ui.algorithm.create.AddBeltadexColorTemplateActivity
import com.milerix.app.ui.algorithm.create.AddSQ1ColorTemplateActivity
import com.milerix.app.ui.algorithm.create.AddSkewbColorTemplateActivity
import com.milerix.app.ui.base.BaseNormalListActivity
import com.milerix.app.util.showDeleteDialog
import com.milerix.base.asObservable
import com.milerix.base.getStringRes
import com.milerix.base.model.ListViewModel
import app.store.list.ListModel
import app.puzzle.type.PuzzleTypeDialog
import app.store2.Mutation
import app.store2.ViewAction
import app.store2.ViewModelState
import app.store.list.ItemAdapter
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewHolder
import com.store.list.ItemViewModel
import app.store.list.Refresh
import com.store.list.RemoveItems
import io.objectbox.kotlin.query
import io.reactivex.Observable
import org.jetbrains.anko.startActivity

class ColorTemplateListActivity : BaseNormalListActivity(), ColorTemplateHost {

    /**
     * Lets ColorTemplateHost code, such as ColorTemplateAddAction, use this screen as its
     * Activity.
     */
    override val activity: Activity get() = this

    /**
     * Title rows get TitleDelegate, and every other row is drawn by ColorTemplateViewBinder with
     * its delete icon.
     */
    override fun createAdapter(viewModel: ItemViewModel<out ViewModelState>): ItemViewDelegate<*, *> {
      return when (viewModel) {
        is TitleViewModel ->
          TitleDelegate()
        else -> ColorTemplateViewBinder()
      }
    }

    override fun onAdapterReady(adapter: ItemAdapter) {
        setToolbarTitle(getStringRes(R.string.color_template))

        // Clicks give an adapter position, which is looked up in getModelItems(), so that list
        // must be in the same order as the adapter.
        val disposable = adapter.itemClicks()
                .map { getModelItems()[it] }
                .cast(ColorTemplateItem::class.java)
                .map { it.currentModel }
                .subscribe {
                    // The template is read again by id, so the editor gets the stored puzzle, key,
                    // serialization and name rather than only the row's name; if no template is
                    // found, nothing opens.
                    val ct = ColorTemplateRepository.findById(it.id)
                    if (ct != null) {
                        val params = listOf(
                                AppConstants.dataKey to ct.puzzle,
                                AppConstants.dataKey1 to ct.key,
                                AppConstants.dataKey2 to ct.serialization,
                                AppConstants.dataKey3 to ct.name
                        )
                        when (ct.puzzle) {
                            // Puzzles 0 to 5 share the cube editor; 7, 10 and any other value fall
                            // to the else branch and open no editor.
                            0, 1, 2, 3, 4, 5 ->
                                startActivity<AddCubeColorTemplateActivity>(*params.toTypedArray())
                            6 ->
                                startActivity<AddBeltadexColorTemplateActivity>(*params.toTypedArray())
                            8 ->
                                startActivity<AddSQ1ColorTemplateActivity>(*params.toTypedArray())
                            9 ->
                                startActivity<AddSkewbColorTemplateActivity>(*params.toTypedArray())
                            else -> Unit
                        }
                    }
                }

        // Adding the subscription to disposables ties the click stream to the screen's other
        // subscriptions.
        disposables.add(disposable)
    }

    /**
     * Each ColorTemplateAdded event becomes a Refresh action for the list.
     */
    override fun createActionRequest(): Observable<ViewAction> =
            ColorTemplateAdded::class.java.asObservable().map<ViewAction> { Refresh }

    override fun createLoadMoreRequest(): Observable<Mutation> {
        val listViewModel = getModel() as ListViewModel
        // Each ColorTemplateRemoved event is turned into one RemoveItems mutation with the
        // positions of every row whose model is an ItemModel with the removed id; for rows [title,
        // a, b] with b removed, that is [2], and no match emits nothing.
        return ColorTemplateRemoved::class.java.asObservable().flatMap { result ->
            // 找到所有 item
            val indexes = (listViewModel.currentModel() as ListModel).items
                    .map { item -> item.currentModel }
                    .mapIndexed { index, model -> index to (model is ItemModel<*> && model.id == result.id) }
                    .filter { it.second }
                    .map { it.first }
            if (indexes.isEmpty()) Observable.empty<Mutation>() else Observable.just<Mutation>(RemoveItems(indexes))
        }
    }

    override fun loadModels(): MutableList<ItemViewModel<out ViewModelState>> {
        val result = mutableListOf<ItemViewModel<out ViewModelState>>()
        // The grouping below depends on this sort: without ordering by puzzle first, one puzzle
        // could show up as several groups.
        val templates = ColorTemplateRepository.box.query {
            equal(ColorTemplate_.deleted, false)
            order(ColorTemplate_.puzzle)
            order(ColorTemplate_.created)
        }.find()
        // Templates come ordered by puzzle, so neighbouring items with the same puzzle form one group
        val data = ArrayList<Pair<Int, List<ColorTemplate>>>()
        var group = ArrayList<ColorTemplate>()
        var groupPuzzle: Int? = null
        for (item in templates) {
            val puzzle = item.puzzle
            // A change of puzzle closes the current group and starts a new one; the first template
            // only starts a group, since nothing has been collected yet.
            if (groupPuzzle == null || groupPuzzle != puzzle) {
                if (group.isNotEmpty()) {
                    data.add(groupPuzzle!! to group)
                }
                group = ArrayList()
                groupPuzzle = item.puzzle
            }
            group.add(item)
        }
        // The last group is never closed inside the loop, so it is added here.
        if (group.isNotEmpty() && groupPuzzle != null) {
            data.add(groupPuzzle to group)
        }
        // For example, puzzles [1, 1, 6] give rows: "3x3x3", a, b, "Beltadex", c.
        data.forEach { (key, value) ->
            val puzzleName = when (key) {
                // A puzzle value outside 0 to 10 gets a title row with empty text.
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
            result += TitleViewModel(puzzleName)
            // The template key becomes the row id, which the click handler passes to findById and
            // the change and remove events are matched against.
            result += value.map { ColorTemplateItem(it.key, it.name) }
        }
        return result
    }

    /**
     * Adds the add button to the toolbar.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.add, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any menu item opens the puzzle type dialog; the chosen puzzle goes into
        // ColorTemplateAddAction, which checkUser then runs.
        PuzzleTypeDialog.showPuzzleTypeDialog(this) {
            checkUser(this, ColorTemplateAddAction(this, it))
        }

        return super.onOptionsItemSelected(item)
    }

    /** The template's name is the row's value, the one a rename sets; the row's text stays empty. */
    class ColorTemplateItem(id: String, name: String) : TextItem(id, "", name, 0) {
        /**
         * Merges the row's own mutations with ColorTemplateChanged events for this row's id, each
         * turned into SetValue with the new name, so a rename updates the row without reloading
         * the list.
         */
        override fun transformMutations(mutation: Observable<Mutation>): Observable<Mutation> {
            val change = ColorTemplateChanged::class.java.asObservable().filter {
                it.id == currentModel.id
            }.map<Mutation> {
                SetValue(it.name)
            }
            return Observable.merge(mutation, change)
        }
    }

    class ColorTemplateViewBinder : ContentItemAdapter() {
        override fun bindViewHolder(
                viewHolder: ItemViewHolder,
                viewModel: ContentItemViewModel<Any>,
                position: Int
        ) {
            super.bindViewHolder(viewHolder, viewModel, position)
            // The icon is the row's delete button; confirming the dialog sends
            // DeleteColorTemplateRequest for the row's id, and the row leaves the list only when a
            // ColorTemplateRemoved event reaches createLoadMoreRequest.
            viewHolder.itemView.findViewById<ImageView>(R.id.icon).setOnClickListener {
                it.context.showDeleteDialog(getStringRes(R.string.sure_to_delete)) {
                    DeleteColorTemplateRequest((viewModel.currentModel as ItemModel<*>).id).observable().subscribe()
                }
            }
        }
    }
}

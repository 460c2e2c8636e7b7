/*
 * Shows which session each of twelve fixed puzzle items belongs to, and saves only the changed
 * groupings on leaving. createModels builds one SessionTagFetcher row per item and stores the rows
 * grouped by state id in groupedSettings. onBackPressed regroups the rows as they are now, diffs
 * the two maps and sends the changed groups through ModifySessionCompetition.
 */
package com.milerix.app.ui.person.setting.competition

import app.algorithm.dao.SessionStore
import app.glide.composeLoading
import app.session.tags.SessionTagFetcher
import app.solve.sync.ModifySessionCompetition
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store.list.ListModel
import app.ui.items.ContentItemAdapter
import app.ui.items.ItemModel
import com.milerix.app.ui.base.BaseNormalListActivity

class CompetitionSettingActivity : BaseNormalListActivity() {
    var groupedSettings: Map<String, List<String>> = mapOf()

    override fun createDelegate(viewModel: ItemViewModel<*>): ItemViewDelegate<*, *> {
        return ContentItemAdapter(true)
    }

    override fun createModels(): List<ItemViewModel<*>> {
        val models = mutableListOf<SessionTagFetcher>()
        val items = listOf(
            "cube2",
            "cube3",
            "cube4",
            "cube5",
            "cube6",
            "cube7",
            "oh3",
            "beltadex",
            "megaminx",
            "skewb",
            "sq1",
            "clock",
        )

        items.forEach {
            val entity = SessionStore.findByItem(it)
            // An item with no stored session still gets a row, built with an empty first argument
            // and a "--" title. groupBySection skips rows whose state id is empty.
            entity?.run {
                models.add(SessionTagFetcher(this.sid, it, this.title))
            } ?: models.add(SessionTagFetcher("", it, "--"))
        }
        groupedSettings = groupBySection(models)
        return models
    }

    fun groupBySection(list: List<SessionTagFetcher>): Map<String, List<String>> {
        return list
            .filter { it.currentState().id.isNotEmpty() }
            .groupBy { it.currentState().id }
            .mapValues { it.value.map { it.item } }
    }

    override fun onBackPressed() {
        val map = groupBySection(getModelItems().filterIsInstance<SessionTagFetcher>())
        val result = mutableMapOf<String, List<String>>()
        val list = mutableListOf<String>()

        // Collect the groups whose members changed since the screen was opened
        this.groupedSettings.forEach { (id, items) ->
            list.add(id)
            // Sets are compared, so order and repeats don't count. Example: snapshot A=[cube2,
            // cube3], now A=[cube2] and B=[cube3]: A is sent as [cube2]. A group that is now gone
            // is sent as an empty list.
            if (map[id]?.toSet() != items.toSet()) {
                result[id] = map[id] ?: emptyList()
            }
        }
        // Groups absent from the snapshot, such as B above, are sent whole.
        map.forEach { (id, items) ->
            if (!list.contains(id)) {
                result[id] = items
            }
        }
        if (result.isEmpty()) {
            super.onBackPressed()
        } else {
            // The screen closes only once the request emits, and the subscription is kept in
            // disposables.
            val observable = ModifySessionCompetition(result).request()
            val disposable = observable.composeLoading()
                .subscribe { super.onBackPressed() }
            disposables.add(disposable)
        }
    }
}

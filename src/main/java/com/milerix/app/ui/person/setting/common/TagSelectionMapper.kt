package com.milerix.app.ui.person.setting.common

import app.event.BriveRiaDeleted
import app.ui.items2.ItemSettingTagModel
import app.feed.list.PagedListModel
import app.store.list.ObservableWrapper
import com.store.list.RemoveItems
import io.reactivex.Observable
import io.reactivex.functions.Function

// Emits the positions of the list items that show the deleted tag
class TagSelectionMapper(private val pagedListModel: PagedListModel<*>) :
    Function<BriveRiaDeleted, Observable<ObservableWrapper>> {
    override fun apply(t: BriveRiaDeleted): Observable<ObservableWrapper> {
        // Items [tag a, other, tag b, tag a] with deleted id a give matches at [0, 3].
        val indicesInfo =
            pagedListModel.listModel.items.map { it.state }.mapIndexed { index, indicatorInfoWrapper ->
                index to (indicatorInfoWrapper.let {
                    it is ItemSettingTagModel && it.tagId == t.id
                })
            }
        val checkedIndices = indicesInfo.filter {
            it.second
        }.map { it.first }
        // With no match nothing is emitted, so no removal runs.
        return if (checkedIndices.isEmpty()) Observable.empty() else Observable.just(RemoveItems(checkedIndices))
    }
}

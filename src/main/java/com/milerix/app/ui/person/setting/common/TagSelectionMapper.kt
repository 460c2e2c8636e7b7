/*
 * Turns a BriveRiaDeleted event into one RemoveItems mutation. The mutation covers the current
 * rows whose model is an ItemSettingTagModel with the event's id.
 */
package com.milerix.app.ui.person.setting.common

import app.event.BriveRiaDeleted
import app.ui.items2.ItemSettingTagModel
import app.store.list.ListModel
import app.store.list.ListPresenter
import app.store2.Mutation
import com.store.list.RemoveItems
import io.reactivex.Observable
import io.reactivex.functions.Function

// Emits the positions of the list items that show the deleted tag
class TagSelectionMapper(private val presenter: ListPresenter) :
    Function<BriveRiaDeleted, Observable<Mutation>> {
    override fun apply(t: BriveRiaDeleted): Observable<Mutation> {
        // Pairs each row index with a match flag. For example, rows [id a, id b, other model] and
        // deleted id b give (0,false), (1,true), (2,false).
        val indicesInfo =
            (presenter.currentModel() as ListModel).items.map { it.currentModel() }.mapIndexed { index, indicatorInfoWrapper ->
                index to (indicatorInfoWrapper.let {
                    it is ItemSettingTagModel && it.id == t.id
                })
            }
        val checkedIndices = indicesInfo.filter {
            it.second
        }.map { it.first }
        // No matches gives an empty Observable, so no empty RemoveItems is sent.
        return if (checkedIndices.isEmpty()) Observable.empty() else Observable.just<Mutation>(RemoveItems(checkedIndices))
    }
}

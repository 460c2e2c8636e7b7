package com.milerix.app.ui.person.setting.algorithm

import app.event.NoteAlgorithmDeleted
import app.feed.list.PagedListModel
import app.store.list.RemoveItems
import app.store2.ListUpdate
import app.ui.items.titledescription.TitleDescriptionModel
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Reads the model's items as they are when each event arrives.
 */
class NoteAlgorithmFlatMapper(val model: PagedListModel<*>) : Function<NoteAlgorithmDeleted, Observable<ListUpdate>> {
        override fun apply(value: NoteAlgorithmDeleted): Observable<ListUpdate> {
            // indexes of the list items that show the deleted note
            val zipWith = model.currentState().items.map {
                it.currentState()
            }
                    .mapIndexed { index, vm ->
                        val contains = vm is TitleDescriptionModel && vm.id == value.id
                        Pair(index, contains)
                    }
                    .filter { it.second }
                    .map { (first, _) -> first }
            // When nothing matches, nothing is emitted, so an empty RemoveItems is never sent.
            return if (zipWith.isEmpty()) {
                Observable.empty<ListUpdate>()
            } else {
                Observable.just<ListUpdate>(RemoveItems(zipWith))
            }
        }
    }

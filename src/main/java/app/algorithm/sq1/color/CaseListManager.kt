/*
 * Builds the rows shown for a session's algorithm cases and turns catalog-changing events into
 * Refresh actions. Construction stores the session id in the shared AlgorithmCatalog. loadItems
 * then calls LoadGroupsFunction and reads the catalog's groups, casesByGroup and dataByCase maps.
 * transformEvents merges several bus event types, mapped to Refresh, with the screen's own
 * actions. The built list has, per kept group, a header row, its kept cases and a trailing
 * CaseViewModel carrying a position, and one add-group row at the end.
 */
package app.algorithm.sq1.color

import app.event.CustomCaseDeleted
import app.event.SaveCustomCase
import app.event.SaveCustomGroup
import app.event.CustomCasesChanged
import app.event.CustomGroupDeleted
import app.event.ExportAlgorithmsEvent
import app.event.CustomCaseGroupUpdated
import app.session.AlgorithmCatalog
import app.session.LoadGroupsFunction
import app.algorithm.view.AddGroupViewModel
import app.model.list.item.CaseViewModel
import app.algorithm.view.CustomCaseViewModel
import app.model.list.item.GroupViewModel
import app.store2.Mutation
import app.store2.ViewAction
import app.store2.ViewModelState
import app.store.list.ItemList
import app.store.list.ListModel
import app.store.list.ListPresenter
import app.store.list.ItemViewModel
import cube.toObservable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class CaseListManager(
    sessionId: String,
    private val type: Int
) : ListPresenter() {

    override fun defaultModel(): ViewModelState = listModel

    private val listModel = ListModel(emptyList(), false, false)

    init {
        // Written to the shared catalog object, so the session id of the most recently constructed
        // manager is the one the catalog holds.
        AlgorithmCatalog.sessionId = sessionId
    }

    override fun transformEvents(event: Observable<ViewAction>): Observable<ViewAction> {

        // Each event type is only a trigger; RefreshMapper drops its payload.
        val refresh = Observable.mergeArray(
            CustomCaseDeleted::class.java.toObservable(),
            SaveCustomCase::class.java.toObservable(),
            SaveCustomGroup::class.java.toObservable(),
            CustomCasesChanged::class.java.toObservable(),
            CustomGroupDeleted::class.java.toObservable(),
            ExportAlgorithmsEvent::class.java.toObservable(),
            CustomCaseGroupUpdated::class.java.toObservable()
        ).map(RefreshMapper)

        // The screen's own actions pass through unchanged alongside the refresh triggers.
        return Observable.merge(event, refresh)
    }

    override fun loadItems(restart: Boolean): Observable<Mutation> {

        // The load and the row building run on the computation scheduler, off the caller's thread.
        return Observable.just(Unit)
            .observeOn(Schedulers.computation())
            .flatMap(
                LoadGroupsFunction
            ).flatMap({

                val items = ArrayList<ItemViewModel<*>>()

                // Groups with isAllowDelete set are left out, and cases get the same filter below.
                fun filteredGroups() = AlgorithmCatalog.groups.filter {
                    !it.isAllowDelete
                }

                filteredGroups().forEach { algorithmGroup ->
                    items.add(
                            GroupViewModel(
                                algorithmGroup.contentId,
                                algorithmGroup.name,
                                algorithmGroup.remark
                            )
                    )

                    val algorithmCases = AlgorithmCatalog.casesByGroup[algorithmGroup.contentId]
                        ?: emptyList()

                    // position counts only the kept cases, and after the loop it is raised once
                    // more. A group with two kept cases therefore gives its trailing CaseViewModel
                    // position 3, and a group with none gives 1.
                    var position = 0
                    algorithmCases.forEach { algorithmCase ->
                        if (!algorithmCase.isAllowDelete) {
                            position++

                            val contentId = algorithmCase.contentId
                            val dataList = AlgorithmCatalog.dataByCase[contentId]
                            val algorithmData = dataList?.firstOrNull()

                            // Each kept case must have at least one entry in dataByCase, and only
                            // the first entry is shown.
                            items.add(
                                    CustomCaseViewModel(
                                        algorithmCase,
                                        algorithmData!!,
                                        this@CaseListManager.type,
                                        algorithmGroup.contentId
                                    )
                            )
                        }
                    }
                    position++

                    items.add(
                            CaseViewModel(
                                algorithmGroup.contentId,
                                position
                            )
                    )
                }
                // One add-group row always ends the list, even when no group passes the filter.
                items.add(AddGroupViewModel())

                // flatMap gets delayErrors false and maxConcurrency Int.MAX_VALUE. With a single
                // upstream Unit, only one inner load runs per call.
                return@flatMap Observable.just(ItemList(items))
            },
                false,
                Int.MAX_VALUE
            )
    }
}

/*
 * Builds a session's case list: titled groups, each followed by one item per case, delivered as a
 * single SetData mutation. Cases come from SessionStore.loadCases already grouped by key, and each
 * key is matched to an AlgorithmGroup in the user's store. A SetCaseProficiency event triggers a
 * full reload only when the case's new progress puts it on the other side of the 100 line from
 * where it now is in the list.
 */
package app.algorithmlist

import com.milerix.app.box.AlgorithmGroup
import app.box.casestats.CaseItemViewModel
import app.box.casestats.LearnedCaseModel
import app.box.meta.AlgorithmGroupInfo
import app.box.meta.StoreManager
import app.event.SetCaseProficiency
import app.flow.applyHttpSchedulers
import app.flow.just
import app.flow.toObservable
import app.migration.SessionManager
import app.migration.SessionStore
import app.store.list.ItemViewModel
import app.store.list.ListModel
import app.store.list.ListPresenter
import app.store.list.SetData
import app.store2.Mutation
import app.store2.ViewModelState
import app.ui.items.title.TitleViewModel
import io.objectbox.kotlin.boxFor
import io.objectbox.kotlin.query
import io.reactivex.Observable

class AlgorithmListStore(private val sessionId: String, private val invertProgress: Boolean) : ListPresenter() {
    /**
     * Empty initial state, returned by defaultModel until the first SetData arrives.
     */
    private val state = ListModel(emptyList(), false, false)

    override fun transformMutations(mutation: Observable<Mutation>): Observable<Mutation> {
        return Observable.merge(
            mutation,
            toObservable<SetCaseProficiency>()
                .flatMap { event ->
                    val scase = (currentModel as ListModel).items
                        .find {
                            it is CaseItemViewModel && (it.currentModel as LearnedCaseModel).caseId == event.caseId
                        }

                    // && binds tighter than ||. With invertProgress, a listed case reaching 100 or
                    // an unlisted case dropping below 100 reloads the list; for example, progress
                    // 40 on a listed case does nothing. Without the flag the two conditions are
                    // reversed.
                    if (invertProgress) {
                        if (scase != null && event.progress >= 100 || scase == null && event.progress < 100) loadItems(true)
                        else Observable.empty()
                    } else {
                        if (scase != null && event.progress < 100 || scase == null && event.progress >= 100) loadItems(true)
                        else Observable.empty()
                    }
                }
        )
    }

    override fun defaultModel(): ViewModelState = state

    /**
     * force is ignored, and every call rebuilds the whole list.
     */
    override fun loadItems(force: Boolean): Observable<Mutation> = sessionId
        .just()
        .map {
            val models = ArrayList<ItemViewModel<*>>()
            for ((key, cases) in SessionStore.loadCases(sessionId, invertProgress)) {
                // The store is opened and queried once per group key, inside the loop.
                val group = StoreManager.openStore(SessionManager.userId, true).boxFor<AlgorithmGroup>()
                    .query { equal(AlgorithmGroupInfo.sidProperty, key) }
                    .findFirst()
                // A key with no matching group drops all of its cases. A group with an empty name
                // adds its cases without a title.
                if (group != null) {
                    if (group.name.isNotEmpty()) models.add(TitleViewModel(group.name))
                    for (algorithmCase in cases) {
                        models.add(CaseItemViewModel(algorithmCase))
                    }
                }
            }
            models
        }
        .applyHttpSchedulers()
        .map<Mutation>(::SetData)
}

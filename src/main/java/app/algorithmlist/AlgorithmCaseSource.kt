/*
 * Lists the algorithm data rows stored for one case and turns each row into an editor item. The
 * case is looked up once when the source is built, and getData queries the ObjectBox box only when
 * that lookup found something. Published events change the list after it loads: an
 * AddAlgorithmsSuccess event for the same caseId becomes a Refresh action, and an AlgorithmDeleted
 * event becomes a RemoveItems mutation for the matching rows. requestData and transformEvents pass
 * straight through to getData and transformEvent.
 */
package app.algorithmlist

import com.milerix.app.box.AlgorithmCase
import com.milerix.app.box.AlgorithmData
import app.algorithm.dao.AlgorithmCaseDao
import app.algorithm.dao.AlgorithmDataStore
import app.algorithm.item.AlgorithmEditViewModel
import app.algorithm.item.EditAlgorithmItemModel
import app.store.list.ItemViewModel
import app.store2.IEvent
import app.store2.ViewModelState
import app.box.meta.AlgorithmDataInfo
import app.event.AddAlgorithmsSuccess
import app.event.AlgorithmDeleted
import app.feed.list.PagedListModel
import app.feed.list.EventPagedListModel
import app.flow.just
import app.flow.toObservable
import app.glide.getSelectedId
import app.store.list.ListModel
import app.store.list.Refresh
import app.store.list.RemoveItems
import app.store2.Mutation
import app.store2.ViewAction
import io.objectbox.kotlin.query
import io.reactivex.Observable
import io.reactivex.functions.Function

class AlgorithmCaseSource(val caseId: String, private val position: Int) : EventPagedListModel<AlgorithmData>(false) {
    /**
     * Read once at construction, so a case added or removed later goes unnoticed by this instance.
     * When it is null, getData returns an empty list.
     */
    private val algorithmCase: AlgorithmCase? = AlgorithmCaseDao[caseId]

    /**
     * The force flag is ignored. find() runs when getData is called, not at subscription, so the
     * returned observable carries one snapshot of the rows.
     */
    override fun getData(force: Boolean): Observable<List<AlgorithmData>> {
        return if (algorithmCase != null) {
            AlgorithmDataStore.box.query {
                // Keeps only the rows for this caseId, ordered by creation time in ascending
                // order.
                equal(AlgorithmDataInfo.caseIdProperty, caseId)
                order(AlgorithmDataInfo.createdProperty)
            }.find().just()
        } else {
            emptyList<AlgorithmData>().just()
        }
    }

    /**
     * Adds a Refresh action to the parent's action stream for each AddAlgorithmsSuccess event. The
     * filter drops events that belong to other cases.
     */
    override fun transformEvent(event: Observable<ViewAction>): Observable<ViewAction> {
        return Observable.merge(
            super.transformEvent(event),
            toObservable<AddAlgorithmsSuccess>()
                .filter { it.caseId == caseId }
                .map(EmptyResultMapper)
        )
    }

    /**
     * DeleteResultMapper reads the current list each time an event arrives, so the positions it
     * removes match the list as it is at that moment.
     */
    override fun transformMutations(mutation: Observable<Mutation>): Observable<Mutation> {
        return Observable.merge(
            mutation,
            toObservable<AlgorithmDeleted>()
                .flatMap(DeleteResultMapper(this))
        )
    }

    override fun requestData(forceRefresh: Boolean): Observable<List<AlgorithmData>> = getData(forceRefresh)

    override fun transformEvents(event: Observable<IEvent>): Observable<IEvent> = transformEvent(event)

    // Each editor row is a list item of its own.
    override fun createItems(page: Int, model: AlgorithmData): Observable<out ItemViewModel<out ViewModelState>> =
        createItem(page, model).map { it as ItemViewModel<*> }

    /**
     * The second argument is true only for the row whose caseKey equals the case's selected id.
     */
    override fun createItem(index: Int, model: AlgorithmData): Observable<*> =
        EditAlgorithmItemModel(
            model,
            algorithmCase?.getSelectedId() == model.caseKey,
            position,
            algorithmCase!!.serialization
        ).just()

    /**
     * The event's contents are not used. Every matching addition maps to the same Refresh action.
     */
    private object EmptyResultMapper : Function<AddAlgorithmsSuccess, Refresh> {
        override fun apply(t: AddAlgorithmsSuccess) = Refresh
    }

    // Removes the rows that show the deleted algorithm.
    private class DeleteResultMapper(
        private val source: PagedListModel<*>
    ) : Function<AlgorithmDeleted, Observable<out Mutation>> {
        /**
         * Collects the index of each item whose model is an AlgorithmEditViewModel with the
         * deleted id. For example, items [title, edit 7, edit 3, edit 7] and id 7 give positions
         * [1, 3]. When nothing matches, the result emits nothing, so no empty RemoveItems mutation
         * is sent.
         */
        override fun apply(t: AlgorithmDeleted): Observable<out Mutation> {
            // The source's state must be a ListModel here; any other state makes this cast throw.
            val positions = (source.currentModel as ListModel).items
                .map { it.currentModel }
                .mapIndexed { index, model -> index to (model is AlgorithmEditViewModel && model.id == t.id) }
                .filter { it.second }
                .map { it.first }
            return if (positions.isEmpty()) Observable.empty() else RemoveItems(positions).just()
        }
    }
}

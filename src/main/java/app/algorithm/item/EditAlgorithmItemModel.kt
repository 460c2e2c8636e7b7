package app.algorithm.item

import app.algorithm.AlgorithmList
import app.flow.toObservable
import app.storage.SetCaseSelected
import app.store.list.ItemViewModel
import app.store2.Mutation
import app.store2.ViewModelState
import com.milerix.app.box.AlgorithmData
import io.reactivex.Observable

/**
 * A row of the algorithm editor list: one algorithm of a case. Tapping a row of the case posts
 * SetCaseSelected, and every row of that case updates its selected flag, so one row stays
 * selected.
 */
open class EditAlgorithmItemModel(
    data: AlgorithmData,
    selected: Boolean,
    puzzle: Int,
    caseSerialization: String
) : ItemViewModel<ViewModelState>() {

    override val state: ItemEditAlgorithmModel = ItemEditAlgorithmModel(
        data.key,
        puzzle,
        data.caseId,
        caseSerialization,
        data.serialization,
        AlgorithmList.fromJson(data.serialization).toSpannedText(),
        selected,
        data.allowDelete
    )

    override fun initialState(): ViewModelState = state

    val id: String get() = (currentState() as ItemEditAlgorithmModel).id

    val caseId: String get() = (currentState() as ItemEditAlgorithmModel).caseId

    val selected: Boolean get() = (currentState() as ItemEditAlgorithmModel).selected

    override fun transformMutations(mutation: Observable<Mutation>): Observable<Mutation> =
        Observable.merge(
            mutation,
            toObservable(SetCaseSelected::class.java)
                .filter { it.caseId == state.caseId }
                .map { SelectionChanged(it.id == state.id) }
        )

    override fun reduce(state: ViewModelState, mutation: Mutation): ViewModelState {
        val model = state as ItemEditAlgorithmModel
        if (mutation is SelectionChanged) {
            model.selected = mutation.selected
        }
        return model
    }

    private class SelectionChanged(val selected: Boolean) : Mutation
}

/** The row view model of the algorithm editor list, as its binders name it. */
typealias AlgorithmEditViewModel = EditAlgorithmItemModel

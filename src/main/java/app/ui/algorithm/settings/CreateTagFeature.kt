/*
 * Controls the tag editor's state. Actions come in as mutations, and reduce applies each one in
 * place to a single CreateTagModel. AddAlgorithm appends filtered algorithms, UpdateAlgorithm
 * changes a finger, SetContent sets the name, SetIntNullValue sets the color and PlainEventG
 * removes the last algorithm. transformMutations also feeds AddAlgorithm events through WithUndo,
 * which can put a PlainEventG before the add.
 */
package app.ui.algorithm.settings

import com.milerix.app.R
import app.event.AddAlgorithm
import app.event.SetContent
import app.event.SetIntNullValue
import app.event.UpdateAlgorithm
import app.event.PlainEventG
import app.flow.BaseEventController
import app.flow.getStringRes
import app.flow.postEvent
import app.flow.toObservable
import app.session.AlgorithmFilter
import app.storage.FailedToast
import app.algorithm.AlgorithmList
import app.algorithm.CustomFinger
import app.store2.Mutation
import app.store2.ViewModelState
import io.reactivex.Observable
import io.reactivex.functions.Function

class CreateTagFeature(val level: Int) : BaseEventController<ViewModelState>() {
    /**
     * This one instance is returned by defaultModel and mutated by every reduce call.
     */
    val initialModel = CreateTagModel()

    // The model is changed in place and always handed back
    override fun reduce(model: ViewModelState, mutation: Mutation): ViewModelState {
        val m = model as CreateTagModel
        return when (mutation) {
            is AddAlgorithm -> {
                // The result depends on level. When enable is false, nothing is added and a
                // failure toast is posted instead.
                val alg = AlgorithmFilter.filterAlgorithms(m.algorithms, mutation.algorithm, level, null)
                if (alg.enable) {
                    alg.value.forEach {
                        m.algorithms.algorithms.add(it)
                    }
                } else {
                    postEvent(FailedToast(getStringRes(R.string.add_algorithm_failed)))
                }
                m
            }
            is UpdateAlgorithm -> {
                m.algorithms.algorithms.forEach { alg1 ->
                    if (alg1 is CustomFinger && alg1 == mutation.algorithm) {
                        alg1.finger = mutation.finger
                    }
                }
                m
            }
            is SetContent -> {
                m.name = mutation.content
                m
            }
            is PlainEventG -> {
                // This drops the last algorithm. For example, a list of 3 becomes the first 2, and
                // an empty list stays as it is.
                if (m.algorithms.algorithms.isNotEmpty()) {
                    m.algorithms = AlgorithmList(m.algorithms.algorithms.subList(0, m.algorithms.algorithms.size - 1))
                }
                m
            }
            is SetIntNullValue -> {
                m.color = mutation.value
                m
            }
            else -> m
        }
    }

    override fun transformMutations(mutations: Observable<Mutation>): Observable<Mutation> {
        // Mutations from the normal stream are merged with AddAlgorithm events taken from
        // toObservable, each expanded by WithUndo.
        return Observable.merge(mutations, toObservable(AddAlgorithm::class.java).flatMap(WithUndo))
    }

    object WithUndo : Function<AddAlgorithm, Observable<Mutation>> {
        override fun apply(t: AddAlgorithm): Observable<Mutation> {
            // concat keeps the order: PlainEventG removes the last algorithm before the add is
            // reduced. So [R, U] plus F becomes [R], then [R, F]. If the filter rejects F, the
            // list stays [R].
            return if (t.undo) {
                Observable.concat(Observable.just(PlainEventG), Observable.just(t))
            } else {
                Observable.just(t)
            }
        }
    }

    override fun defaultModel(): ViewModelState {
        return initialModel
    }
}

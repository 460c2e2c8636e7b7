/*
 * Keeps the algorithm being edited as an AlgorithmOrigin, whose list starts from parsing the
 * constructor string. transformMutations merges the incoming mutations with AddAlgorithm,
 * AddPrefixAlgorithm and AddSuffixAlgorithm events, and drops each of them while the state is
 * locked. An AddAlgorithm is also dropped while a note ends a list that holds other items, and one
 * flagged undo becomes an Undo followed by the add. reduce mostly changes the list in place and
 * returns the same model; only Undo replaces the list. Type 8 rewrites step moves and removes
 * whole groups on undo.
 */
package app.algorithm.edit

import com.milerix.app.R

import app.event.AddAlgorithm
import app.event.AddPrefixAlgorithm
import app.event.AddSuffixAlgorithm
import app.event.RemoveMoreAlgorithms
import app.event.Undo
import app.event.UpdateAlgorithm
import app.storage.FailedToast
import app.flow.BaseEventController
import app.flow.getStringRes
import app.flow.postEvent
import app.flow.toObservable
import app.glide.toNoteData
import app.session.AlgorithmFilter
import app.algorithm.AlgorithmList
import app.algorithm.FingerAlgorithm
import app.algorithm.NoteItem
import app.algorithm.PlainAlgorithm
import app.algorithm.SlotItem
import app.cube.step.Cut
import app.cube.step.Rotate
import app.cube.step.StepItem
import puzzle.cube.notation.Comma
import app.store2.Mutation

import io.reactivex.Observable
import io.reactivex.functions.Function

class AlgorithmReducer(private val type: Int, val serialization: String, algorithm: String) : BaseEventController<AlgorithmOrigin>() {

    /**
     * The string is parsed once, at construction, and defaultModel returns this same object.
     */
    private val initial = AlgorithmOrigin(AlgorithmList.parse(algorithm))

    override fun reduce(model: AlgorithmOrigin, mutation: Mutation): AlgorithmOrigin {
        when (mutation) {
            is AddAlgorithm -> {
                // for type 8 step moves become rotations, or cuts right after a comma
                val newAlgorithm = if (type == 8) {
                    if (model.list.algorithms.isEmpty()) {
                        if (mutation.algorithm.getAlgorithm() is StepItem) {
                            (mutation.algorithm as FingerAlgorithm).let { FingerAlgorithm(it.finger, Rotate(it.algorithm.count)) }
                        } else {
                            mutation.algorithm
                        }
                    } else {
                        if (mutation.algorithm.getAlgorithm() is StepItem) {
                            if (model.list.algorithms.last().getAlgorithm() is Comma) {
                                (mutation.algorithm as FingerAlgorithm).let { FingerAlgorithm(it.finger, Cut(it.algorithm.count)) }
                            } else {
                                (mutation.algorithm as FingerAlgorithm).let { FingerAlgorithm(it.finger, Rotate(it.algorithm.count)) }
                            }
                        } else {
                            mutation.algorithm
                        }
                    }
                } else {
                    mutation.algorithm
                }
                // The filter may expand one move into several entries, and all of them are
                // appended in order. On rejection nothing is added, the suggestions are hidden and
                // a failure toast is shown.
                val algorithms = AlgorithmFilter.filterAlgorithms(model.list, newAlgorithm, type, serialization)
                if (algorithms.enable) {
                    for (a in algorithms.value) {
                        model.list.algorithms.add(a)
                    }
                } else {
                    RemoveMoreAlgorithms.postEvent()
                    FailedToast(getStringRes(R.string.add_algorithm_failed)).postEvent()
                }
            }
            is Undo -> {
                // On an empty list nothing is removed, but RemoveMoreAlgorithms is still posted.
                model.list.algorithms.lastOrNull()?.let { last ->
                    val size = if (type == 8) {
                        when (last) {
                            is PlainAlgorithm -> 3
                            is SlotItem -> 2
                            else -> 1
                        }
                    } else {
                        1
                    }
                    // Undo assigns a new AlgorithmList built from the shortened sublist instead of
                    // removing items in place.
                    model.list = AlgorithmList(model.list.algorithms.let {
                        it.subList(0, it.size - size)
                    })
                }
                RemoveMoreAlgorithms.postEvent()
            }
            is UpdateAlgorithm -> {
                model.list.algorithms.forEach { a ->
                    if (a is FingerAlgorithm) {
                        // Matching uses equality, so every entry equal to the given algorithm gets
                        // the new finger.
                        if (a == mutation.algorithm) {
                            a.finger = mutation.finger
                        }
                    }
                }
            }
            is AddPrefixAlgorithm -> {
                // A prefix note is inserted at index 0, ahead of every algorithm, while a suffix
                // note below is appended.
                model.list.algorithms.add(0, mutation.note.toNoteData())
            }
            is AddSuffixAlgorithm -> {
                model.list.algorithms.add(mutation.note.toNoteData())
            }
        }
        return model
    }

    override fun transformMutations(mutation: Observable<Mutation>): Observable<Mutation> {
        // Adds are checked against the current state when each event arrives, before the reducer
        // sees them.
        val add = AddAlgorithm::class.toObservable().filter { !currentState().locked }
                .filter {
                    // a trailing note blocks new algorithms once the list holds anything else
                    val algorithms = currentState().list.algorithms
                    // Example: a list holding only notes still accepts a move, but for a move
                    // followed by a note the add is refused with a toast.
                    val last = algorithms.lastOrNull() is NoteItem && algorithms.any { a ->
                        a !is NoteItem
                    }
                    if (last) {
                        postEvent(FailedToast(getStringRes(R.string.suffix_not_add_algorithm))
                        )
                    }
                    !last
                }.flatMap(UndoMapper)
        val prefix = AddPrefixAlgorithm::class.toObservable()
                .filter { !currentState().locked }
        val suffix = AddSuffixAlgorithm::class.toObservable()
                .filter { !currentState().locked }
        // The event streams are merged with the mutations given in, so posting these events is
        // enough to reach reduce.
        return Observable.merge<Mutation>(mutation, add, prefix, suffix)
    }

    override fun defaultModel(): AlgorithmOrigin {
        return initial
    }

    /** The list being edited, as it stands. */
    private fun currentState(): AlgorithmOrigin = currentModel()

    /**
     * When undo is set, concat emits Undo before the add, so the last entry is removed first.
     * AlgorithmClickListener relies on this to swap in a suggestion.
     */
    private object UndoMapper : Function<AddAlgorithm, Observable<Mutation>> {
        override fun apply(t: AddAlgorithm): Observable<Mutation> {
            return if (t.undo) Observable.concat<Mutation>(
                    Observable.just<Mutation>(Undo), Observable.just<Mutation>(t)
            )
            else Observable.just<Mutation>(t)
        }
    }


}

/*
 * Mutable state of the case color screen, edited in place by SetCaseColorViewModel's reducer;
 * reverse, shape, isCenter and isFlip record which setup moves are on the model.
 */
package app.algorithm.sq1.color

import app.cube.base.BaseRegister
import app.flow.algorithm.AlgorithmCase2
import app.flow.algorithm.BaseCaseExtra
import app.puzzle.algorithm.ReverseAlgorithm
import app.store2.ViewModelState

/**
 * serialization is a plain field for Java callers and is rebuilt from model and thumbnail after
 * each change.
 */
data class SetCaseColorModel(var model: BaseRegister<*, *>,
                             var thumbnail: AlgorithmCase2,
                             @JvmField
                             var serialization: String,
                             var extras: List<BaseCaseExtra>,
                             var reverse: ReverseAlgorithm?,
                             var shape: Int,
                             var isCenter: Boolean,
                             var isFlip: Boolean = false,
                             var arrowMode: Boolean = false,
) : ViewModelState

/*
 * Lets any string through exactly when the current model's showScrambleLayout flag is set.
 */
package app.solve.input

import io.reactivex.functions.Predicate

class ActiveSolvePredicate<T>(private val owner: ScrambleLayoutFilter) : Predicate<String> {
    override fun test(it: String): Boolean =
        owner.viewModel.viewModel.viewModel.currentModel.showScrambleLayout
}

/*
 * Reads the presenter's current model on every test, so flag changes apply to the items that
 * follow.
 */
package app.solve.input

import io.reactivex.functions.Predicate

class ShowStatisticsFilter<T>(private val owner: ShowImageFilterTransform) : Predicate<String> {

    override fun test(o: String): Boolean {
        return (owner.host.viewModel as TimerPresenter).currentModel2().showScrambleLayout &&
                (owner.host.viewModel as TimerPresenter).currentModel2().showScrambleImage
    }
}

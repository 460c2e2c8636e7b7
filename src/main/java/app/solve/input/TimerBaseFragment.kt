/*
 * Base fragment whose viewModel always returns the current eventHolder, a provider with an empty
 * state. Destroying the view runs onViewDestroyed after the superclass step.
 */
package app.solve.input

import app.flow.BaseFragment
import app.store2.ViewModelState
import app.store2.BoundModelViewModel

abstract class TimerBaseFragment: BaseFragment<BoundModelViewModel<ViewModelState>, ViewModelState>() {

    var eventHolder: EventSourceProvider = EventSourceProvider()
    override val viewModel: BoundModelViewModel<ViewModelState>
        get() = eventHolder

    override fun onDestroyView() {
        super.onDestroyView()
        onViewDestroyed()
    }
}

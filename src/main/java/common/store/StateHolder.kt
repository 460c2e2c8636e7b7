package common.store

import app.store2.ViewModelState

/**
 * Gives the current state of a store to the helpers that read it.
 */
interface StateHolder {
    val currentState: ViewModelState
}

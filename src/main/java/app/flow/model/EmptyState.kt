package app.flow.model

import app.store2.ViewModelState

/**
 * A state with no fields, for list items whose store holds nothing.
 */
class EmptyState : ViewModelState

/*
 * A ViewModelState with no fields, which EventSourceProvider returns as its default model.
 */
package app.solve.input

import app.store2.ViewModelState

class EmptyDataSource: ViewModelState

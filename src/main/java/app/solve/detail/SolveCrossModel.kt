/*
 * Mutable view state holding a solve's cross text.
 */
package app.solve.detail

import app.store2.ViewModelState

data class SolveCrossModel(var cross: String) : ViewModelState

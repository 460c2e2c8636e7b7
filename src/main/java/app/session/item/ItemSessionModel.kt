/*
 * Holds one session row's state; title is mutable so SessionViewModel.reduce can update it in
 * place.
 */
package app.session.item

import app.store2.ViewModelState

data class ItemSessionModel(val id: String,
                            var title: String,
                            var count: Int,
                            val puzzleType: Int,
                            val trainingType: Int) : ViewModelState

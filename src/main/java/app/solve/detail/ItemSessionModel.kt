/*
 * Session row state: a fixed id and a mutable display name.
 */
package app.solve.detail

import app.store2.ViewModelState

data class ItemSessionModel(val id: String, var name: String): ViewModelState

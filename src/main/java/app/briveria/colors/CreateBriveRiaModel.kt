/*
 * Mutable form state: id, name, remark and a color integer.
 */
package app.briveria.colors

import app.store2.ViewModelState

data class CreateBriveRiaModel(
    var id: String,
    var name: String,
    var color: Int,
    var remark: String
) : ViewModelState

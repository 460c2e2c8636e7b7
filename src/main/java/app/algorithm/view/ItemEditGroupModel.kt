/*
 * Group header state. The title can change, while the id and remark stay fixed.
 */
package app.algorithm.view

import app.store2.ViewModelState

data class ItemEditGroupModel(val id: String, var title: String, val remark: String) : ViewModelState

/*
 * View state holding one mutable remark string, read by RemarkGetter.
 */
package app.solve.detail

import app.store2.ViewModelState

data class RemarkModel(var remark: String) : ViewModelState { }

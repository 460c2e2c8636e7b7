/*
 * Row state for one solve's detail: its item id, creation date, and seconds and penalty, which can
 * be changed in place.
 */
package app.solve.detail

import app.store2.ViewModelState
import java.util.Date

data class ItemSolveDetailSecondsModel(
        val itemId: Long,
        var seconds: Long,
        var penalty: Int,
        val created: Date
) : ViewModelState

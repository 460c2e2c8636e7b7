/*
 * One day's date in epoch milliseconds, its mutable logged time and a day key derived from the
 * date.
 */
package app.items

import app.glide.toYmdInt
import app.store2.ViewModelState
import java.util.Date

data class GithubItemState(
        val date: Long,
        var time: Int,
        val dateFlag: Int = Date(date).toYmdInt()
) : ViewModelState {
    override fun toString(): String = "ItemGithubModel(date=$date, time=$time, dateFlag=$dateFlag)"
}

/*
 * Holds eight localized solve-menu strings, which are resolved through getStringRes when the
 * object is first used.
 */
package app.event

import app.cube.core.getStringRes
import com.milerix.app.R

object SolveMenuLabels {
    /**
     * A label's position in the list is its item index; for example, index 4 is the next-scramble
     * label. Reordering the list shifts every index.
     */
    val labels = listOf(getStringRes(R.string.delete_solve),
        getStringRes(R.string.modify_penalty),
        getStringRes(R.string.show_solve_tags),
        getStringRes(R.string.change_session),
        getStringRes(R.string.next_scramble),
        getStringRes(R.string.previous_scramble),
        getStringRes(R.string.input_remark),
        getStringRes(R.string.show_hints)
    )
}

/*
 * Maps a solve detail item to its styled solution content.
 */
package app.solve.detail

import android.text.SpannedString

object SolutionSelector : (SolveDetailItem) -> SpannedString {
    override fun invoke(item: SolveDetailItem) = item.content
}

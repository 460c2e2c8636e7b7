/*
 * Maps a solve detail item to its remark text.
 */
package app.solve.detail

object SolveNoteSelector : (SolveDetailItem) -> String {
    override fun invoke(item: SolveDetailItem) = item.remark
}

/*
 * Reads the journal map out of JournalLevelsState so the binding can push it to the view.
 */
package app.items

object JournalLevelsGetter : (JournalLevelsState) -> Map<Int, Int> {
    override fun invoke(p1: JournalLevelsState): Map<Int, Int> {
        return p1.journal
    }
}

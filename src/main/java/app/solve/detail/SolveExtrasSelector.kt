/*
 * Maps a solve model to its list of string and integer tag pairs.
 */
package app.solve.detail

object SolveExtrasSelector : (SolveItemModel) -> List<Pair<String, Int>> {
    override fun invoke(item: SolveItemModel) = item.tags
}

/*
 * Maps a session model to its name for the title binding.
 */
package app.solve.detail

object SessionNameSelector : (ItemSessionModel) -> String {
    override fun invoke(item: ItemSessionModel) = item.name
}

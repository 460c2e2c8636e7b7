/*
 * Selects the text of a session log row for binding.
 */
package app.algorithm.item

object SessionLogTextGetter : (ItemSessionLogModel) -> String {
    override fun invoke(model: ItemSessionLogModel) = model.text
}

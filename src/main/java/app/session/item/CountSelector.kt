/*
 * Selects the solve count from an ItemSessionModel so it can be bound into the row.
 */
package app.session.item

object CountSelector : (ItemSessionModel) -> Int {
    override fun invoke(model: ItemSessionModel): Int {
        return model.count
    }
}
